/*
 * Stand-in for MongoDB, which can't be had on this machine. It serves the MongoDB wire protocol
 * from memory through de.bwaldvogel:mongo-java-server, so the program's MongoTemplate (form
 * documents) has a server to talk to. Nothing is kept on disk: a restart starts empty.
 * Usage: mvn -q -f stubs/mongo-server/pom.xml compile exec:java [-Dexec.args="127.0.0.1 27017"]
 */
package stubs.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.concurrent.CountDownLatch;

public class MongoServerMain {

    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind(host, port);
        System.out.println("mongo stand-in listening on " + host + ":" + port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        new CountDownLatch(1).await();
    }
}

/*
 * Stand-in for MongoDB, which can't be had on this machine. It serves the MongoDB wire protocol
 * from memory through de.bwaldvogel:mongo-java-server, so the program's MongoTemplate (form
 * documents) has a server to talk to. Nothing is kept on disk: a restart starts empty.
 *
 * The library has no views and no $unionWith; this file adds both on top of its memory backend.
 * A "create" command with viewOn and pipeline keeps the view's definition (no collection is made).
 * A find, count or aggregate on a view evaluates it: the documents of viewOn (itself a view or a
 * collection) run through the view's pipeline, where a $unionWith {coll, pipeline} stage appends
 * the documents of coll (through its own pipeline, if given) and every other stretch of stages is
 * run by the library's own aggregation over a scratch collection holding the documents so far.
 * The result is put into a scratch collection and the command (its filter, sort, skip, limit and
 * projection, or the count's query, or the aggregate's pipeline) runs there; the scratch collection
 * is dropped after. "drop" on a view forgets it.
 * Usage: mvn -q -f stubs/mongo-server/pom.xml compile exec:java [-Dexec.args="127.0.0.1 27017"]
 */
package stubs.mongo;

import de.bwaldvogel.mongo.MongoCollection;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.CollectionOptions;
import de.bwaldvogel.mongo.backend.CursorRegistry;
import de.bwaldvogel.mongo.backend.DatabaseResolver;
import de.bwaldvogel.mongo.backend.Utils;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.backend.memory.MemoryCollection;
import de.bwaldvogel.mongo.backend.memory.MemoryDatabase;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.oplog.Oplog;
import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public class MongoServerMain {

    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend() {
            @Override
            public MemoryDatabase openOrCreateDatabase(String databaseName) {
                return new ViewDatabase(databaseName, getCursorRegistry());
            }
        });
        server.bind(host, port);
        System.out.println("mongo stand-in listening on " + host + ":" + port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        new CountDownLatch(1).await();
    }

    /** A memory database that also keeps views and evaluates them. */
    static class ViewDatabase extends MemoryDatabase {

        private static final String SCRATCH = "stand_in_view_scratch_";

        private final Map<String, Document> views = new ConcurrentHashMap<>();
        private final AtomicLong scratchCount = new AtomicLong();

        ViewDatabase(String databaseName, CursorRegistry cursorRegistry) {
            super(databaseName, cursorRegistry);
        }

        @Override
        public Document handleCommand(Channel channel, String command, Document query, DatabaseResolver resolver, Oplog oplog) {
            Object target = query.get(command);
            String name = target instanceof String ? (String) target : null;
            if (command.equalsIgnoreCase("create") && query.containsKey("viewOn")) {
                views.put(name, new Document("viewOn", query.get("viewOn")).append("pipeline", stages(query.get("pipeline"))));
                return okay();
            }
            if (name == null || !views.containsKey(name)) {
                return super.handleCommand(channel, command, query, resolver, oplog);
            }
            if (command.equalsIgnoreCase("drop")) {
                views.remove(name);
                return okay();
            }
            if (!command.equalsIgnoreCase("find") && !command.equalsIgnoreCase("count") && !command.equalsIgnoreCase("aggregate")) {
                return super.handleCommand(channel, command, query, resolver, oplog);
            }
            String scratch = scratch(evaluate(channel, name, resolver, oplog));
            try {
                Document onScratch = new Document(query);
                onScratch.put(command, scratch);
                Document answer = super.handleCommand(channel, command, onScratch, resolver, oplog);
                if (answer.get("cursor") instanceof Document) {
                    ((Document) answer.get("cursor")).put("ns", getDatabaseName() + "." + name);
                }
                return answer;
            } finally {
                dropCollection(scratch, oplog);
            }
        }

        /** A scratch collection keeps each document as it is: the library would give one without _id a new _id. */
        @Override
        protected MemoryCollection openOrCreateCollection(String collectionName, CollectionOptions options) {
            if (!collectionName.startsWith(SCRATCH)) {
                return super.openOrCreateCollection(collectionName, options);
            }
            return new MemoryCollection(this, collectionName, options, cursorRegistry) {
                @Override
                public void addDocument(Document document) {
                    addDocumentInternal(document);
                }
            };
        }

        /** The documents of a view (its pipeline run over its source) or of a collection. */
        private List<Document> evaluate(Channel channel, String name, DatabaseResolver resolver, Oplog oplog) {
            Document view = views.get(name);
            if (view == null) {
                List<Document> documents = new ArrayList<>();
                MongoCollection<?> collection = resolveCollection(name, false);
                if (collection != null) {
                    collection.queryAll().forEach(document -> documents.add(document.cloneDeeply()));
                }
                return documents;
            }
            return run(channel, evaluate(channel, (String) view.get("viewOn"), resolver, oplog), stages(view.get("pipeline")), resolver, oplog);
        }

        /** Runs a pipeline: $unionWith here, each stretch of other stages through the library's aggregation. */
        private List<Document> run(Channel channel, List<Document> documents, List<Document> pipeline, DatabaseResolver resolver, Oplog oplog) {
            List<Document> current = documents;
            List<Document> stretch = new ArrayList<>();
            for (Document stage : pipeline) {
                if (!stage.containsKey("$unionWith")) {
                    stretch.add(stage);
                    continue;
                }
                current = aggregate(channel, current, stretch, resolver, oplog);
                stretch = new ArrayList<>();
                Object union = stage.get("$unionWith");
                String coll = union instanceof Document ? (String) ((Document) union).get("coll") : (String) union;
                List<Document> unionPipeline = union instanceof Document ? stages(((Document) union).get("pipeline")) : List.of();
                current.addAll(run(channel, evaluate(channel, coll, resolver, oplog), unionPipeline, resolver, oplog));
            }
            return aggregate(channel, current, stretch, resolver, oplog);
        }

        @SuppressWarnings("unchecked")
        private List<Document> aggregate(Channel channel, List<Document> documents, List<Document> stages, DatabaseResolver resolver, Oplog oplog) {
            if (stages.isEmpty()) {
                return new ArrayList<>(documents);
            }
            String scratch = scratch(documents);
            try {
                Document answer = super.handleCommand(channel, "aggregate", new Document("aggregate", scratch)
                        .append("pipeline", stages).append("cursor", new Document()), resolver, oplog);
                return new ArrayList<>((List<Document>) ((Document) answer.get("cursor")).get("firstBatch"));
            } finally {
                dropCollection(scratch, oplog);
            }
        }

        /** A new collection holding the documents as they are (without an _id index). */
        private String scratch(List<Document> documents) {
            String name = SCRATCH + scratchCount.incrementAndGet();
            MongoCollection<?> collection = createCollectionOrThrowIfExists(name, CollectionOptions.withoutIdField());
            documents.forEach(collection::addDocument);
            return name;
        }

        @SuppressWarnings("unchecked")
        private static List<Document> stages(Object pipeline) {
            return pipeline == null ? List.of() : (List<Document>) pipeline;
        }

        private static Document okay() {
            Document answer = new Document();
            Utils.markOkay(answer);
            return answer;
        }
    }
}

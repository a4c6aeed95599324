/*
 * Stand-in for the MinIO object store (oss.minio.* settings, system/service/FileService), which
 * can't be had on this machine. It serves the S3 protocol through org.gaul:s3proxy on a jclouds
 * filesystem backend: objects are files under the base folder. Requests are not authenticated,
 * so the program's client (io.minio) and plain HTTP GETs of object URLs both work.
 * Usage: mvn -q -f stubs/s3-server/pom.xml compile exec:java [-Dexec.args="127.0.0.1 9000 /tmp/s3-data"]
 */
package stubs.s3;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;

import java.io.File;
import java.net.URI;
import java.util.Properties;

public class S3ServerMain {

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9000;
        File baseDir = new File(args.length > 2 ? args[2] : "target/s3-data");
        if (!baseDir.isDirectory() && !baseDir.mkdirs()) {
            throw new IllegalStateException("cannot create " + baseDir);
        }
        Properties properties = new Properties();
        properties.setProperty("jclouds.filesystem.basedir", baseDir.getAbsolutePath());
        BlobStoreContext context = ContextBuilder.newBuilder("filesystem")
                .credentials("identity", "credential")
                .overrides(properties)
                .build(BlobStoreContext.class);
        S3Proxy proxy = S3Proxy.builder()
                .blobStore(context.getBlobStore())
                .awsAuthentication(AuthenticationType.NONE, null, null)
                .endpoint(URI.create("http://" + host + ":" + port))
                .build();
        proxy.start();
        System.out.println("s3 stand-in listening on " + host + ":" + port + ", objects under " + baseDir.getAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                proxy.stop();
            } catch (Exception ignored) {
                // stopping anyway
            }
        }));
        Thread.currentThread().join();
    }
}

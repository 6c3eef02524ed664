// Stand-in for the update server that publishes the program's current version
// (http://updates.example/SphereManagerCurrentVersion.html, a host that can't be reached here).
// A small static web server on 127.0.0.1 serving the files of one folder, 404 for any other path.
// The program reaches it through the JVM's proxy settings:
//   java stubs/UpdateServer.java PORT FOLDER
//   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT -jar target/SphereManager-0.08.00.jar
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {
	public static void main(String[] args) throws Exception {
		File folder = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("UpdateServer on 127.0.0.1:" + server.getAddress().getPort() + " serving " + folder);
	}
}

/*
 * Mutable holder for a provisioning server's host, port, path and login; the port stays a string
 * and nothing is validated.
 */
package app.wifi.model;

public class ServerConfig {
    public String host;
    public String port;
    public String path;
    public String username;
    public String secret;

    public ServerConfig(String host, String port, String path, String username, String secret) {
        this.host = host;
        this.port = port;
        this.path = path;
        this.username = username;
        this.secret = secret;
    }
}

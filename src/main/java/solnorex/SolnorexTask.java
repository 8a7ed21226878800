/*
 * The Ant task that starts Solnorex: it connects to the database, builds the model and opens the
 * window, then waits on getLock() until the window's close handler notifies it. While the window
 * is open, NoExitSecurityManager keeps a System.exit from ending the Ant run; the previous
 * security manager is put back afterwards.
 */
package solnorex;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import solnorex.swing.JSolnorexFrame;

public class SolnorexTask extends Task {

    private static final Object _lock = new Object();

    private String _driver;
    private String _url;
    private String _user;
    private String _password;
    private String _schema;
    private File _destDir;
    private String _packageName;

    /**
     * The monitor the task waits on, notified when the window closes.
     */
    public static Object getLock() {
        return _lock;
    }

    public void setDriver(String driver) {
        _driver = driver;
    }

    public void setUrl(String url) {
        _url = url;
    }

    public void setUser(String user) {
        _user = user;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public void setSchema(String schema) {
        _schema = schema;
    }

    public void setDestdir(File destDir) {
        _destDir = destDir;
    }

    public void setPackage(String packageName) {
        _packageName = packageName;
    }

    public void execute() throws BuildException {
        try {
            Class.forName(_driver);
            Connection connection = DriverManager.getConnection(_url, _user, _password);
            try {
                Solnorex solnorex = new Solnorex(connection, _schema, _destDir, _packageName);
                SecurityManager previous = System.getSecurityManager();
                System.setSecurityManager(new JSolnorexFrame.NoExitSecurityManager());
                try {
                    // The lock is held from before the window shows, so its close handler can
                    // notify only once this thread waits.
                    synchronized (_lock) {
                        JSolnorexFrame frame = new JSolnorexFrame(solnorex, "Solnorex");
                        frame.setVisible(true);
                        frame.setSplitter();
                        _lock.wait();
                    }
                } finally {
                    System.setSecurityManager(previous);
                }
            } finally {
                connection.close();
            }
        } catch (Exception e) {
            throw new BuildException(e);
        }
    }
}

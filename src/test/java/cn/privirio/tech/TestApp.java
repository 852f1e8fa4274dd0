/*
 * Everything runs before super.onCreate(), so the app's own startup sees the new server address,
 * an empty RSA key, reset router flags and a seeded route cache; any reflective failure stops
 * creation.
 */
package cn.privirio.tech;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.application.App;
import cn.privirio.tech.util.encryption.RSAKey;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

import stubserver.StubServer;

/**
 * The host's side of the start under Robolectric: the stand-in server runs in this JVM and the
 * app is pointed at it; ARouter's route cache, which a device fills by scanning the APK, is
 * filled from the class path; state that lives in statics between tests is reset, as a new
 * process would have it.
 */
public class TestApp extends App {

    /**
     * Static, so one server instance serves every test in the JVM; its content persists across
     * tests, which is why StartTest restores what it changes.
     */
    public static StubServer server;

    @Override
    public void onCreate() {
        try {
            // onCreate runs again for each test's application, so the server is created only the
            // first time and reused after that.
            if (server == null) {
                server = new StubServer(0);
            }
            // server.url() gives the address the server actually ended up on.
            System.setProperty("app.server.url", server.url());
            RSAKey.getInstance().clear();
            // Clears the static http field so the HttpImpl from an earlier test does not carry
            // over.
            reset(HttpImpl.class, "http", null);
            reset(ARouter.class, "hasInit", false);
            // Both the public and the internal ARouter classes keep their own hasInit flag, so
            // both are reset to let initialisation run again.
            reset(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            // Warehouse.clear is static, so it is invoked with a null receiver after being made
            // accessible.
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            seedRouteCache();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Sets a static field of any access level; getDeclaredField only finds fields declared on type
     * itself, not inherited ones.
     */
    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void seedRouteCache() throws Exception {
        String dir = "com/alibaba/android/arouter/routes";
        Set<String> classes = new HashSet<>();
        // getResources returns every class-path root containing the routes folder, which may be
        // jars or build-output directories; both kinds are scanned.
        Enumeration<URL> urls = getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (url.getProtocol().equals("jar")) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // Only direct children are kept: ".../routes/ARouter$$Root$$app.class" passes,
                    // while ".../routes/sub/X.class" has a further '/' and is skipped.
                    if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) addRoute(classes, name);
                }
            } else {
                // list() gives null when the URL is not a directory, which is treated as no
                // entries.
                String[] names = new File(url.toURI()).list();
                for (String name : names == null ? new String[0] : names) addRoute(classes, dir + "/" + name);
            }
        }
        // The current version name and code are written beside the route set so the cache matches
        // this build.
        PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
        SharedPreferences.Editor editor = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit();
        editor.putStringSet("ROUTER_MAP", classes);
        editor.putString("LAST_VERSION_NAME", info.versionName);
        editor.putInt("LAST_VERSION_CODE", info.versionCode);
        // commit() writes synchronously, so the cache is on disk before super.onCreate() runs.
        editor.commit();
    }

    /**
     * Keeps only Root, Providers and Interceptors classes, turning a path into a class name:
     * "com/alibaba/android/arouter/routes/ARouter$$Root$$app.class" becomes
     * "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
     */
    private static void addRoute(Set<String> classes, String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".class") && !name.contains("$$Group$$")
                && name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class")) {
            classes.add(path.replace('/', '.').replace(".class", ""));
        }
    }
}

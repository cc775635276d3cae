package com.weltazo.omanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.cloud.base.CloudApp;
import app.cloud.base.db.DbComponent;
import app.cloud.base.db.DbException;
import app.cloud.base.db.core.Repository;
import app.cloud.base.db.core.util.PathValidation;
import heartbeat.executor.ExecutorComponent;
import heartbeat.executor.HeartbeatExecutor;
import library.version.LibraryVersion;
import library.version.LibraryVersionRegistry;
import library.version.Registrable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DatabaseTest extends AppTest {
    @Test
    public void addressComesFromTheUrlElseTheProjectIdAndMustBeARoot() throws Exception {
        CloudApp app = CloudApp.getInstance();
        String url = serve("{\"oman\":{\"a\":{\"mName\":\"Nurse\"}}}");
        app.options.databaseUrl = null;
        app.options.projectId = "demo";
        app.components.get(DbComponent.class).getDatabase("https://demo-default-rtdb.firebaseio.com").repo = new Repository(url);
        Home_Actiivty home = Robolectric.buildActivity(Home_Actiivty.class).setup().get();
        settle(() -> home.webCardAdapter != null);
        assertEquals("Nurse", home.jobList.get(0).mName);

        app.options.projectId = null;
        assertThrows(DbException.class, () -> Robolectric.buildActivity(Home_Actiivty.class).setup());
        app.options.databaseUrl = url + "/jobs";
        assertThrows(DbException.class, () -> Robolectric.buildActivity(Home_Actiivty.class).setup());

        PathValidation.checkRootPath(".info/connected");
        PathValidation.checkPath("oman/job 1");
        for (String key : new String[] {"a.b", "a#b", "a$b", "a[b", "a]b", "a\u0001b", ".info"}) {
            assertThrows(key, DbException.class, () -> PathValidation.checkPath(key));
        }
    }

    @Test
    public void startingTheAppBuildsItsComponents() {
        CloudApp app = CloudApp.getInstance();
        assertEquals(5, app.components.instances.size());
        assertTrue(app.components.get(ExecutorComponent.class) instanceof HeartbeatExecutor);
        assertTrue(app.components.get(Registrable.class) instanceof LibraryVersionRegistry);
        assertEquals("34", app.components.get(LibraryVersion.class).getVersion());
        assertTrue(app.components.get(DbComponent.class).getDatabase("x") == app.components.get(DbComponent.class).getDatabase("x"));
    }
}

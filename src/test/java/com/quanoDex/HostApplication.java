package com.quanoDex;

import appserver.AppServer;

import com.application.ICashApplication;
import com.topup.earn.android.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * The host's part under Robolectric, then the app's own Application: a fresh server stand-in on
 * 127.0.0.1 for each start, the signed-in user's key (which a login would store; the first commit
 * has none; system property app.user), and the coin sound made known to the media player.
 */
public class HostApplication extends ICashApplication {
    static AppServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        try {
            server = AppServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("app.server.url", server.baseUrl());
        System.setProperty("url.shortener.url", server.shortenerUrl());
        getSharedPreferences("UserDetailes", MODE_PRIVATE).edit()
                .putString("UserId", System.getProperty("app.user", "u1001")).commit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getPackageName() + "/" + R.raw.coindrop2),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        super.onCreate();
    }
}

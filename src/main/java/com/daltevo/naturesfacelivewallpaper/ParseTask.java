/*
 * Runs one AppsXmlParser pass against a fixed list address and ignores its argument; the data ends
 * up in HomeActivity.apps, not in the returned Boolean.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.os.AsyncTask;

final class ParseTask extends AsyncTask<String, Void, Boolean> {
    final HomeActivity activity;

    ParseTask(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        try {
            AppsXmlParser parser = new AppsXmlParser();
            parser.parseXmlData("http://moreapps.example/apps.xml");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

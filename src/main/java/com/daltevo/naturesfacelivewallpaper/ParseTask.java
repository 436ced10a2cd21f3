package com.daltevo.naturesfacelivewallpaper;

import android.os.AsyncTask;

final class ParseTask extends AsyncTask {
    final HomeActivity activity;

    ParseTask(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Boolean doInBackground(String[] params) {
        try {
            AppsXmlParser parser = new AppsXmlParser();
            parser.parseXmlData("http://moreapps.example/apps.xml");
            return Boolean.valueOf(true);
        } catch (Exception e) {
            return Boolean.valueOf(false);
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doInBackground((String[]) params);
    }
}

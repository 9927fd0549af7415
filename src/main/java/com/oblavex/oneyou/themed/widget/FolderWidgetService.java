/*
 * Supplies the folder widget's collection views: each request gets a new FolderRemoteViewsFactory
 * built from the application context and the calling intent.
 */
package com.oblavex.oneyou.themed.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.FolderRemoteViewsFactory;

public class FolderWidgetService extends RemoteViewsService {

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FolderRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}

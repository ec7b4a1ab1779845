/*
 * Receives events from a CommentDialog's emoticon panel: it marks downloaded groups as installed
 * and refreshes the panel, forwards paging to the panel, and makes a tapped emoticon the default
 * shown on the dialog's button.
 */
package com.app.article;

import com.renrobex.view.browView.BrowCallback;

import unnamed.BrowItemGroup;
import unnamed.BrowPhoto;

final class BrowViewCallback implements BrowCallback
{

    final CommentDialog owner;


    BrowViewCallback(CommentDialog owner) {
        this.owner = owner;
    }


    @Override
    public final void onDownloadComplete(int id) {
        // Only the first group with a matching id is marked and recorded; an unknown id marks
        // none, yet the panel is still refreshed below.
        for (BrowItemGroup group : AppSettings.brows) {
            if (group.id == id) {
                group.setup = true;
                // 记录已下载的表情组
                AppSettings.addSetupBrow(id);
                break;
            }
        }

        // 下载更新后，刷新页面
        if (owner.browView != null) {
            owner.browView.setItems(AppSettings.brows);
        }
    }


    @Override
    public final void onNext() {
        if (owner.browView != null) {
            owner.browView.next();
        }
    }


    @Override
    public final void onPrevious() {
        if (owner.browView != null) {
            owner.browView.previous();
        }
    }


    @Override
    public final void onItemClick(BrowPhoto photo) {


        // 设为默认表情
        AppSettings.setDefaultBrow(photo);
        // Updates the toggle button so it shows the emoticon just chosen.
        owner.loadImage(photo.url);
    }
}

/*
 * Looks up the seven views of one news card by id when a NewsRecyclerAdapter.ViewHolder is built,
 * so bind can fill them without further lookups. A card holds both a small and a large preview
 * image, and bindPreview makes at most one of them visible per item.
 */
package com.solderex.cryptocurrency.screen.details.fragment.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class NewsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewsRecyclerAdapter$ViewHolder_ViewBinding(NewsRecyclerAdapter.ViewHolder target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name goes into that error message.
    target.mPreviewSmallImageView = Utils.findRequiredViewAsType(source, R.id.preview_image_view, "field 'mPreviewSmallImageView'", ImageView.class);
    target.mPreviewLargeImageView = Utils.findRequiredViewAsType(source, R.id.preview_large_image_view, "field 'mPreviewLargeImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'mDescriptionTextView'", TextView.class);
    target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.author_text_view, "field 'mAuthorTextView'", TextView.class);
    target.mFavicon = Utils.findRequiredViewAsType(source, R.id.favicon, "field 'mFavicon'", ImageView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

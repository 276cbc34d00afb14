/*
 * Turns a list of News items into cards showing title, source, relative age, an optional body, a
 * favicon and an optional preview image. Whether the preview goes into the large or the small
 * slot, and which of five placeholder drawables it uses, both depend on the position modulo ten,
 * so the pattern repeats every ten rows. Images load through Glide with a cross-fade. PrettyTime
 * words the age in the locale stored in Preferences.
 */
package com.solderex.cryptocurrency.screen.details.fragment.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.model.News;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsRecyclerAdapter extends BaseRecyclerAdapter<NewsRecyclerAdapter.ViewHolder, News> {

    // 1 shows the large preview, 0 the small one; repeats every ten items
    private short[] previewLayoutPattern = {1, 0, 0, 1, 1, 0, 0, 1, 0, 1};
    // Suffixes of the ic_placeholder_news_N drawables; repeats every ten items
    private short[] placeholderIndices = {1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
    /**
     * Built once per adapter from a code such as "en-US", which splits into ["en", "US"]. A code
     * without a hyphen makes localeParts[1] throw in the constructor.
     */
    private String[] localeParts;
    private PrettyTime dateFormat;

    public NewsRecyclerAdapter(List<News> dataSet) {
        super(dataSet);
        localeParts = Preferences.getInstance().getLocaleCode().split("-");
        dateFormat = new PrettyTime(new Locale(localeParts[0], localeParts[1]));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_card_news_line, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Holders are reused for different rows, so each bind sets every view's text and visibility
     * again rather than relying on what an earlier item left.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mPreviewSmallImageView;
        ImageView mPreviewLargeImageView;
        TextView mTitleTextView;
        TextView mDescriptionTextView;
        TextView mAuthorTextView;
        ImageView mFavicon;
        TextView mDateTextView;

        private Context context;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = itemView.getContext();
        }

        /**
         * A null body clears and hides the text so a reused card does not keep a previous
         * description. An empty string still counts as present and stays visible.
         */
        private void bindDescription(News news) {
            if (news.getBody() != null) {
                mDescriptionTextView.setText(news.getBody());
                mDescriptionTextView.setVisibility(View.VISIBLE);
            } else {
                mDescriptionTextView.setText("");
                mDescriptionTextView.setVisibility(View.GONE);
            }
        }

        private void loadFavicon(News news) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(news.getFaviconUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_exchange));
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            // into replaces any pending request on this reused ImageView, so a late favicon for an
            // earlier item does not land on this card.
            requestBuilder.into(mFavicon);
        }

        private int getPlaceholderResId(int position) {
            // For position 13, 13 % 10 = 3 selects placeholderIndices[3] = 4, giving
            // ic_placeholder_news_4. The resource id is then resolved by name at runtime.
            String drawableName = "ic_placeholder_news_" + placeholderIndices[position % 10];
            return context.getResources().getIdentifier(
                    drawableName, "drawable", context.getPackageName());
        }

        void bind(int position) {
            News news = getItem(position);

            mTitleTextView.setText(news.getTitle());
            mAuthorTextView.setText(news.getSource());
            mDateTextView.setText(formatDate(news.getPublishedOn()));
            bindDescription(news);
            bindPreview(position, news);
            loadFavicon(news);
        }

        private void bindPreview(int position, News news) {
            // For position 13, previewLayoutPattern[3] is 1, which means a large preview. Position
            // 12 gives pattern[2] = 0, which means a small one.
            boolean isLarge = previewLayoutPattern[position % 10] == 1;
            // Every branch sets both visibilities: exactly one slot is shown for a non-empty URL,
            // and both are hidden for a null or empty one.
            if (news.getImageUrl() != null && !news.getImageUrl().isEmpty()) {
                ImageView imageView;
                if (isLarge) {
                    imageView = mPreviewLargeImageView;
                    mPreviewSmallImageView.setVisibility(View.GONE);
                    mPreviewLargeImageView.setVisibility(View.VISIBLE);
                } else {
                    imageView = mPreviewSmallImageView;
                    mPreviewLargeImageView.setVisibility(View.GONE);
                    mPreviewSmallImageView.setVisibility(View.VISIBLE);
                }
                // Caches the image on disk and shows the row's placeholder until loading
                // completes.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(news.getImageUrl())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(getPlaceholderResId(position)));
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.into(imageView);
            } else {
                mPreviewSmallImageView.setVisibility(View.GONE);
                mPreviewLargeImageView.setVisibility(View.GONE);
            }
        }

        private String formatDate(long publishedOn) {
            // publishedOn is in seconds, so 1,500,000,000 becomes 1,500,000,000,000 ms for Date.
            // The result starts with " · " as a separator.
            return " \u00b7 " + dateFormat.format(new Date(publishedOn * 1000L));
        }
    }
}

/*
 * Binds project entries to rows of the registration list. Each row shows the project image, loaded
 * with a default car placeholder, plus the name, school, description and price.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.ProjectList;
import com.oblevik.util2.ImageOptions;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;

import java.util.List;

final class ProjectAdapter extends ItemAdapter<ProjectList.Project> {
    final RegistrationActivity activity;

    /**
     * items is a raw List passed to ItemAdapter as the row data, with the row layout fixed to
     * item_list_registration.
     */
    public ProjectAdapter(RegistrationActivity activity, Context context, List items) {
        super(context, items, R.layout.item_list_registration);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, ProjectList.Project item, int position) {
        ImageView imageView = holder.getView(R.id.icon);
        // The image load is started for every row whatever imgurl holds, and the scale type below
        // is chosen from the same field.
        ImageLoader.getInstance().displayImage(item.imgurl, imageView, ImageOptions.placeholderOptions(R.drawable.ic_default_car));
        // FIT_XY is applied only when a URL exists; without one the layout's centerCrop is set
        // back, as a recycled view may still have FIT_XY.
        if (!TextUtils.isEmpty(item.imgurl)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.setText(R.id.title, item.name);
        holder.setText(R.id.title2, item.school);
        holder.setText(R.id.brief, item.desc);
        // Price is shown as the item holds it, with no formatting here, unlike the detail screen,
        // which formats it to two decimals.
        holder.setText(R.id.price, item.price);
    }
}

/*
 * Reads a list of picture addresses from the launching Intent and pages through them in a
 * ViewPager, with one FIT_CENTER ImageView per page that Glide fills. The adapter creates and
 * drops pages as the pager asks for them, and a tap on any picture finishes the activity after its
 * transition.
 */
package com.mellarex.zhongheper.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of extra "key_pic_list" full screen, from the one at "key_index"; a tap closes it.
 */
public class ShowPicListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_list);
        List<String> pics = getIntent().getStringArrayListExtra("key_pic_list");
        // A missing extra becomes an empty list, so the pager simply has no pages instead of
        // failing on size().
        final List<String> list = pics == null ? new ArrayList<String>() : pics;
        ViewPager pager = (ViewPager) findViewById(R.id.pic_view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is bound to this activity, so its loads follow the activity's lifecycle.
                Glide.with(ShowPicListActivity.this).load(list.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAfterTransition();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, so the container holds only
                // the pages the pager still keeps.
                container.removeView((View) object);
            }
        });
        // Without key_index the first picture shows.
        pager.setCurrentItem(getIntent().getIntExtra("key_index", 0));
    }
}

/*
 * Reads the ItemNewsModel that newInstance stored in the arguments and shows its title and body.
 * If the item has an image, Picasso loads it too. The close button dismisses the dialog. Views are
 * bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.ItemNewsModel;
import com.squareup.picasso.Picasso;

/**
 * Dialog that shows one in-game news item: its title, text and image.
 */
public class ItemNewsFragment extends DialogFragment {
    private static final String ARG_NEWS = "news";
    Unbinder unbinder;
    @BindView(R.id.imgNews)
    ImageView imgNews;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtBody)
    TextView txtBody;

    /**
     * The framework re-creates fragments through this no-argument constructor, which is why the
     * news travels in the arguments bundle rather than in a field.
     */
    public ItemNewsFragment() {
    }

    public static ItemNewsFragment newInstance(ItemNewsModel news) {
        ItemNewsFragment fragment = new ItemNewsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_NEWS, news);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_news, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);
        // Only a fragment built by newInstance carries this argument; any other instance has none
        // here.
        ItemNewsModel news = (ItemNewsModel) getArguments().getSerializable(ARG_NEWS);
        txtTitle.setText(news.getTitle());
        txtBody.setText(news.getBody());
        // An empty image URL skips loading and leaves the layout's own image. A load that throws
        // is ignored, so the title and body still show.
        if (!news.getImage().isEmpty()) {
            try {
                Picasso.get().load(news.getImage()).into(imgNews);
            } catch (Exception e) {
            }
        }
        return view;
    }

    @OnClick(R.id.popUpNoThanks)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

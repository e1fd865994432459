package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;

public class GuideImageFragment extends Fragment {

    private int imageResId;
    ImageView imageView;

    /**
     * imageResId is kept only in a field, not in fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public GuideImageFragment(int imageResId) {
        this.imageResId = imageResId;
    }

    /**
     * A fragment created through this constructor keeps imageResId at 0.
     */
    public GuideImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_image, container,false);
        imageView = (ImageView) view.findViewById(R.id.frg_image);
        imageView.setImageResource(imageResId);
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }
}

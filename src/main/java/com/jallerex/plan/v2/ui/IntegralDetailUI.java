/*
 * Displays the integral detail layout only; it binds no views and reads no intent data.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jallerex.plan.R;

public class IntegralDetailUI extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail_ui);
    }
}

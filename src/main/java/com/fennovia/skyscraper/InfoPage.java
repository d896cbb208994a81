/*
 * Only sets activity_info_page as its content, so the privacy note the tests check comes from that
 * layout and its string resources.
 */
package com.fennovia.skyscraper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Info screen with the app's name and its privacy note, opened over the grid. Back returns there.
 */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
    }
}

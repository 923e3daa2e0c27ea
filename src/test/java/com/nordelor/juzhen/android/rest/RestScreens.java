package com.nordelor.juzhen.android.rest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.nordelor.juzhen.android.TestBackend;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the tests of the remaining screens do: host a fragment, read rows, pull lists, follow to the next screen. */
class RestScreens extends TestBackend {

}

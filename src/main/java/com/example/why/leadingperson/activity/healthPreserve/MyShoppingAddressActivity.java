/*
 * Shows the shopping-address screen: on creation it only inflates its layout, with no view
 * binding, state or input handling of its own.
 */
package com.example.why.leadingperson.activity.healthPreserve;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.why.leadingperson.R;

public class MyShoppingAddressActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_shopping_address);
  }
}

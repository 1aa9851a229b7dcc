package com.obrinex.eightwords;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class SplashScreen extends Activity {
	private LinearLayout lrMainLayout;
	private boolean intented = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splashscreen);
		lrMainLayout = (LinearLayout) findViewById(R.id.ll_splash_main);		
		lrMainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goIntent();
			}
		});		
		// Background timer that leaves the splash after 3000 ms if the user has not tapped first.
		Thread timer = new Thread(){
			public void run(){
				try{
					sleep(3000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}finally{
					// Running in finally means the next screen still opens if the sleep is
					// interrupted.
					goIntent();
				}
			}
		};
		timer.start();		
	}
	public synchronized void goIntent() {
		// Tapping and the timer can both call this, and the flag allows only the first call to
		// start MainActivity, and only while the splash has not been left (onPause finishes it).
		if (!intented && !isFinishing()) {
			Intent intent = new Intent();
			intent.setClass(SplashScreen.this, MainActivity.class);
			startActivity(intent);
			intented = true;
		}		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause keeps the splash out of the back stack.
		finish();
	}
}

/*
 * Presents an air-conditioner remote screen that loads a table of named IR codes from JSON and
 * turns button presses into IR transmissions. onCreate reads preferences, loads the remote's
 * codes, sizes the views and chooses one of four transmit paths from the manufacturer, API level
 * and stored flags. Button handlers advance counters for mode, fan, temperature and swing, update
 * the on-screen labels and pass a code name to SendIRFunction. SendIRFunction looks the name up in
 * currentRemote, and sendIRCode parses the code and sends it on the path chosen in onCreate. Mode
 * and fan positions are saved in the "sp" preferences so they survive a restart.
 */
package com.dortenia.carrieracremote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class Remotes extends Activity {

	// Remote Basic Elements
	private static Context mContext;
	/**
	 * Maps code names such as "Power On" or "Cool Temp 24" to IR code strings. It stays null if
	 * loading fails, and each lookup then throws inside a caught block, so nothing is sent.
	 */
	JSONObject currentRemote = null;

	public boolean lockM = false;

	// ImageView initializations

	ImageView back;

	ImageView but0, but1, but2, but3, but4, but5, but6;
	ImageView ivm1, ivm2, ivm3, ivm4, ivm5;
	ImageView FAN;
	ImageView modeImage;
	LinearLayout display, btnbgs;

	// Remotes settings
	SharedPreferences preferences;
	/**
	 * Name of the remote file to load, read from the "ACRemote" preference with "Carrier AC2" as
	 * the default.
	 */
	String savedRemote;
	/**
	 * Set to true by the IRBlaster ready callback.
	 */
	boolean mIR_ready = false;

	// IR part
	public boolean hasIrEmitter = false;
	/**
	 * Used only when the last sendIRCode branch applies and the API level is at least 19.
	 */
	ConsumerIrManager CIR;
	/**
	 * Created and started only on the first manufacturer branch in onCreate.
	 */
	ConsumerIrManagerCompat mCIR;
	/**
	 * Looked up again on every send in the reflective fallback branch.
	 */
	Object irdaService;
	Method writeIrSend;
	String manufacturer;

	// Algorithmic
	public int counterFan = 0;
	/**
	 * Starts at the saved mode position and counts presses 1 to 5 before wrapping back to 0.
	 */
	public int counterMode = 0;
	/**
	 * Alternates between 1 and 2 so that Swing sends "Swing 1" and "Swing 2" in turn.
	 */
	public int counterSwing = 0;
	/**
	 * Begins one below the lowest sendable temperature, so the first TempUp press gives 18.
	 */
	public int counterTemp = 17;

	// Images Resources Integers
	int mPOS, fPOS;
	/**
	 * Indexed by fPOS, whose range is 0 to 2.
	 */
	int[] FAN_IMG = { R.drawable.x1, R.drawable.x2, R.drawable.x3 };
	int currentapiVersion;

	// textviews
	TextView textMode, textFan;
	TempFontTextView textTemp;


	// Extra
	String androidRelease;
	/**
	 * Both flags are read from preferences. LGIRst turns off the automatic choice of the IRBlaster
	 * path, and LGIRst2 forces that path whatever the device.
	 */
	boolean LGIRst = false;
	boolean LGIRst2 = false;
	/**
	 * When true, each pattern entry is converted from carrier cycles to microseconds before
	 * CIR.transmit.
	 */
	boolean needsIrTimingScale = false;

	/**
	 * The steps run in a fixed order. Preferences are read first, mContext is set before get_INT
	 * and save_INT can use it, and the views are found before they are resized. The transmit path
	 * is chosen last, and sendIRCode repeats the same tests, so the two must change together.
	 */
	@SuppressLint({ "NewApi", "WrongConstant" })
	@Override
	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		preferences = this.getSharedPreferences("spwremote", Context.MODE_PRIVATE);
		savedRemote = preferences.getString("ACRemote", "Carrier AC2");
		
		// The "port1" preference locks the screen to portrait. Otherwise the system picks the
		// orientation.
		if(preferences.getBoolean("port1", false)){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		LGIRst = preferences.getBoolean("LGIRst", false);
		LGIRst2 = preferences.getBoolean("LGIRst2", false);

		mContext = this;

		// Runs before any button can be pressed, so currentRemote is ready for the first send.
		loadCurrentRemote(savedRemote);

		textMode = this.findViewById(R.id.textView1);
		textFan = this.findViewById(R.id.textView2);
		textTemp = this.findViewById(R.id.textView3);

		but0 = this.findViewById(R.id.button_0);
		but1 = this.findViewById(R.id.button_1);
		but2 = this.findViewById(R.id.button_2);
		but3 = this.findViewById(R.id.button_3);
		but4 = this.findViewById(R.id.button_4);
		but5 = this.findViewById(R.id.button_5);
		but6 = this.findViewById(R.id.button_6);
		ivm1 = this.findViewById(R.id.ivm1);
		ivm2 = this.findViewById(R.id.ivm2);
		ivm3 = this.findViewById(R.id.ivm3);
		ivm4 = this.findViewById(R.id.ivm4);
		ivm5 = this.findViewById(R.id.ivm5);
		FAN = this.findViewById(R.id.fan_pos);
		modeImage = this.findViewById(R.id.mode_pos);

		display = this.findViewById(R.id.display);
		btnbgs = this.findViewById(R.id.btnbgs);
		back = this.findViewById(R.id.backy);

		// Adjust UI size for different screens
		
		SetUIRelative(but0, 210, 210);
		SetUIRelative(but1, 210, 210);
		SetUIRelative(but2, 270, 190);
		SetUIRelative(but3, 200, 200);
		SetUIRelative(but4, 200, 200);
		SetUIRelative(but5, 200, 200);
		SetUIRelative(but6, 270, 190);
		SetUILinear(display, 1070, 530);
		SetUILinear(ivm1, 110, 140);
		SetUILinear(ivm2, 110, 140);
		SetUILinear(ivm3, 110, 140);
		SetUILinear(ivm4, 110, 140);
		SetUILinear(ivm5, 110, 140);
		SetUILinear(btnbgs, 973, 635);

		// This view's height scales with the screen height, unlike SetUIRelative and SetUILinear,
		// which scale both sides by the width.
		RelativeLayout.LayoutParams layoutParamsi = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 95 / 1080,
				getResources().getDisplayMetrics().heightPixels * 454 / 1080);
		layoutParamsi.addRule(RelativeLayout.CENTER_IN_PARENT);
		FAN.setLayoutParams(layoutParamsi);

		// The saved position indexes FAN_IMG directly, so a stored value outside 0 to 2 would
		// throw here.
		fPOS = get_INT("fan", 0);
		FAN.setImageResource(FAN_IMG[fPOS]);

		mPOS = get_INT("mode", 0);
		// Keeps the mode cycle in Mode in step with the highlighted icon, so the next press moves
		// on from the restored mode.
		counterMode = mPOS;
		SELECTED_MODE(mPOS);

		back.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onBackPressed();
			}
		});

		// Initial mode
		textMode.setTextColor(Color.RED);
		// Stays as the label until the first button press replaces it.
		textMode.setText("A/C OFF");
		
		// check OS API
		currentapiVersion = android.os.Build.VERSION.SDK_INT;

		// Check IR Module
		manufacturer = android.os.Build.MANUFACTURER;

		// This test picks the transmit path for the whole session. Each branch creates only the
		// object that the matching branch of sendIRCode uses.
		if ("HTC".equals(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			try{
				mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
				mCIR.start();
			} catch (Exception e) {
				Log.e("IR", "Error HTC IR API 19.");
				Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster? Visit the support website.",
						Toast.LENGTH_LONG).show();
			}
			
		} else if (manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst || LGIRst2) {
			// The test above groups as (manufacturer, API below M and not LGIRst) or LGIRst2, so
			// LGIRst2 alone selects this branch.
			mIR = null;

			if (IRBlaster.isSdkSupported(this)) {
				// Readiness is reported later through mIrBlasterReadyCallback, not by this return
				// value.
				mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
			}

			if (mIR == null) {
				Log.e("IR", "No IR Blaster in this device");
				Toast.makeText(getApplicationContext(), "Error LG IR...Your LG has IR blaster? Visit the support website.",
						Toast.LENGTH_LONG).show();
			}

		} else {
			// ConsumerIrManager exists only from API 19. Below that, hasIrEmitter stays false and
			// every send falls through to the "irda" path.
			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
				// If the service is missing, hasIrEmitter throws, the exception is logged, and
				// hasIrEmitter stays false, which sends every code to the reflective branch.
				CIR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
				try {
					// Check IR Module again ....
					hasIrEmitter = CIR.hasIrEmitter();

					// Only shows a warning. Sends still go to the reflective fallback in
					// sendIRCode.
					if (hasIrEmitter == false) {
						Toast.makeText(
								getApplicationContext(),
								"API: "
										+ currentapiVersion
										+ ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.",
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					Log.i("LL", e.toString());
				}
			}

			androidRelease = Build.VERSION.RELEASE;

			boolean irStored = preferences.getBoolean("IRst", false);

			// Timing conversion turns on for releases 4.4.3 and 4.4.4 and for API 21 or higher,
			// unless the "IRst" preference is set.
			if ((androidRelease.equals("4.4.3") || androidRelease.equals("4.4.4")|| 
			currentapiVersion >= Build.VERSION_CODES.LOLLIPOP	) 
			&& irStored == false) {
				needsIrTimingScale = true;
			}
		}

	}

	// UI
	public void SELECTED_MODE(int pos){
		// Every icon is first reset to unpressed, so exactly one icon is highlighted for positions
		// 0 to 4 and none for any other value.
		ivm1.setImageResource(R.drawable.auto_unpress);
		ivm2.setImageResource(R.drawable.cool_unpress);
		ivm3.setImageResource(R.drawable.dry_unpress);
		ivm4.setImageResource(R.drawable.fan_unpress);
		ivm5.setImageResource(R.drawable.heat_unpress);

		// Position order is 0 auto, 1 cool, 2 dry, 3 fan, 4 heat, which matches counterMode steps
		// 5, 1, 2, 3 and 4 in Mode.
		if (pos == 0)
			ivm1.setImageResource(R.drawable.auto_press);
		
		else if (pos == 1)
			ivm2.setImageResource(R.drawable.cool_press);
		
		else if (pos == 2)
			ivm3.setImageResource(R.drawable.dry_press);
		
		else if (pos == 3)
			ivm4.setImageResource(R.drawable.fan_press);
		
		else if (pos == 4)
			ivm5.setImageResource(R.drawable.heat_press);
		
	}

	/**
	 * Scales both sides against a 1080-pixel-wide design using the screen width only. On a
	 * 720-pixel-wide screen, 210 becomes 720 * 210 / 1080 = 140 pixels. Integer division drops any
	 * fraction.
	 */
	public void SetUIRelative(View mview, int WIDTH, int HEIGHT) {
		RelativeLayout.LayoutParams layoutParamsi = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * WIDTH / 1080,
				getResources().getDisplayMetrics().widthPixels * HEIGHT / 1080);
		mview.setLayoutParams(layoutParamsi);
	}

	/**
	 * Does the same width-based scaling as SetUIRelative, but builds LinearLayout parameters for
	 * views whose parent is a LinearLayout.
	 */
	public void SetUILinear(View mview, int WIDTH, int HEIGHT) {
		LinearLayout.LayoutParams layoutParamsi = new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * WIDTH / 1080,
				getResources().getDisplayMetrics().widthPixels * HEIGHT / 1080);
		mview.setLayoutParams(layoutParamsi);
	}

	// File manipulation
	private void loadCurrentRemote(String remoteJSONFile) {
		// Reads the file named by the remote from "accodes/" and keeps the object stored under
		// that same name. Any failure is only printed, which leaves currentRemote null.
		try {
			currentRemote = Utl.getJSONObjectFromFile(remoteJSONFile, "accodes/")
					.getJSONObject(remoteJSONFile);
			setTitle(remoteJSONFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed(){
		// After the default back handling, it opens MainActivity and finishes this screen, so
		// going back always returns to the main screen.
		super.onBackPressed();

		Intent mintent = new Intent(this, MainActivity.class);
		startActivity(mintent);
		finish();
	}

	
	// MULTI BUTTONS 
	public void onClick(View view)
	{
		// The view's tag is both the label shown and the key looked up in currentRemote. A view
		// without a tag throws here, and the exception is caught below.
		try {
			String currentButton = view.getTag().toString();
			
			textMode.setTextColor(Color.RED);
		    textMode.setText(currentButton);
		    
			sendIRCode(currentRemote.getString(currentButton));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 
	
	/**
	 * Stays null unless IRBlaster.isSdkSupported returns true and getIRBlaster returns an
	 * instance.
	 */
	private IRBlaster mIR;
	
	/**
	 * Only IRBlasterReady does anything. It sets mIR_ready, and the other callbacks ignore their
	 * arguments.
	 */
	public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {

		
		@Override
		public void IRBlasterReady() {
			mIR_ready = true;
			Log.d("IR", "IRBlaster is really ready" );
		}
		
		@Override
		public void newDeviceId(int newId) {
		
		}

		@Override
		public void failure(int error) {
		}

		@Override
		public void learnIRCompleted(int rc) {
		}
	
	};
	
	
	//BUTTONS MULTI GROUP
	
		public void PowerOn(View v) {

			// FullControl
			SendIRFunction("Power On");
			// The labels are updated even when the send failed, because SendIRFunction swallows
			// every error.
			textMode.setTextColor(Color.parseColor("#00ffff"));
			textMode.setText("Power On , Cool ");
			textFan.setText("Fan Auto");
			textTemp.setTextColor(Color.parseColor("#00ffff"));
			textTemp.setText("24");
		}

		public void PowerOff(View v) {

			// FullControl
			SendIRFunction("Power Off");
			textMode.setTextColor(Color.parseColor("#ff0000"));
			textMode.setText("Power Off");
			textFan.setText(" ");
			textTemp.setTextColor(Color.parseColor("#00ffff"));
			textTemp.setText(" ");
		}

		public void SendIRModeCool() {
			// FullControl
			SendIRFunction("Cool");
		}

		public void SendIRModeDry() {
			// FullControl
			SendIRFunction("Dry");
		}

		public void SendIRModeHeat() {
			SendIRFunction("Heat");
		}

		public void SendIRModeFan() {
			SendIRFunction("Fan");
		}

		public void SendIRModeAuto() {
			SendIRFunction("Auto");
		}

		/**
		 * Each press vibrates for 40 ms, whatever the "vib" preference, and sendIRCode vibrates
		 * again when that preference is on.
		 */
		public void Mode(View v) {
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(40);

			// FullControl
			counterMode = counterMode + 1;

			// Steps 1 to 5 send Cool, Dry, Fan, Heat and Auto, and step 5 resets the counter so
			// the next press sends Cool again.
			if (counterMode == 1) {
				SendIRModeCool();
				textMode.setTextColor(Color.parseColor("#000000"));
				textMode.setText("Mode Cool");
			}

			if (counterMode == 2) {
				SendIRModeDry();
				textMode.setTextColor(Color.parseColor("#000000"));
				textMode.setText("Mode Dry");
			}

			if (counterMode == 3) {
				SendIRModeFan();
				textMode.setTextColor(Color.WHITE);
				textMode.setText("Mode Fan");
			}

			if (counterMode == 4) {
				SendIRModeHeat();
				textMode.setTextColor(Color.RED);
				textMode.setText("Mode Heat");
			}

			if (counterMode == 5) {
				SendIRModeAuto();
				textMode.setTextColor(Color.WHITE);
				textMode.setText("Mode Auto");
				counterMode = 0;
			}
			
			// mPOS runs from 0 to 4 separately from counterMode. For example, 4 becomes 5, wraps
			// to 0, is saved and highlights auto.
			mPOS = mPOS + 1;
			if (mPOS > 4) {
				mPOS = 0;
				save_INT("mode", mPOS);
				SELECTED_MODE(mPOS);
			} else
			{
				save_INT("mode", mPOS);
				SELECTED_MODE(mPOS);
			}

		}

		public void Fan(View v) {
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(40);

			// Cycles 0, 1, 2, 0 and saves each value before sending. For example, 2 becomes 3,
			// wraps to 0 and sends "Fan Low".
			fPOS = fPOS + 1;
			if (fPOS > 2) {
				fPOS = 0;
				save_INT("fan", fPOS);
				FAN.setImageResource(FAN_IMG[fPOS]);
			} else {
				save_INT("fan", fPOS);
				FAN.setImageResource(FAN_IMG[fPOS]);
			}
			if (fPOS == 0) SendIRFanLow();
			else if (fPOS == 1) SendIRFanMedium();
			else SendIRFanHigh();
		}

		// Convenience Methods for saving to SharedPreferences
		public boolean save_INT(String key, int value) {
			// Uses the static mContext and the "sp" file, which is separate from "spwremote".
			// commit writes at once and returns whether the write succeeded.
			SharedPreferences settings = mContext.getSharedPreferences("sp",
					MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putInt(key, value);
			return editor.commit();
		}

		public int get_INT(String key, int defaultValue) {
			SharedPreferences settings = mContext.getSharedPreferences("sp",
					MODE_PRIVATE);
			// Returns defaultValue when the key has never been saved.
			return settings.getInt(key, defaultValue);
		}

		public void SendIRFanLow() {
			// FullControl
			SendIRFunction("Fan Low");
		}

		public void SendIRFanMedium() {
			SendIRFunction("Fan Medium");
		}

		public void SendIRFanHigh() {
			SendIRFunction("Fan High");
		}

		public void SendIRFanAuto() {
			SendIRFunction("Fan Auto");
		}

		/**
		 * The counter goes up before any test, and only values 18 to 30 send a code. At 30, a
		 * press makes it 31, sends nothing and clamps back to 30, so further presses are silent.
		 */
		public void TempUp(View v) {
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(40);

			textFan.setText("Fan auto");

			// FullControl
			counterTemp = counterTemp + 1;

			// The text color groups the values: black for 18 to 24, white for 25 to 27 and red for
			// 28 to 30.
			if (counterTemp == 18) {
				SendIRFunction("Cool Temp 18");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("18");

			}

			if (counterTemp == 19) {
				SendIRFunction("Cool Temp 19");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("19");
			}

			if (counterTemp == 20) {
				SendIRFunction("Cool Temp 20");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("20");

			}

			if (counterTemp == 21) {
				SendIRFunction("Cool Temp 21");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("21");
			}

			if (counterTemp == 22) {
				SendIRFunction("Cool Temp 22");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("22");

			}

			if (counterTemp == 23) {
				SendIRFunction("Cool Temp 23");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("23");
			}

			if (counterTemp == 24) {
				SendIRFunction("Cool Temp 24");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("24");
			}

			if (counterTemp == 25) {
				SendIRFunction("Cool Temp 25");
				textTemp.setTextColor(Color.WHITE);
				textTemp.setText("25");
			}

			if (counterTemp == 26) {
				SendIRFunction("Cool Temp 26");
				textTemp.setTextColor(Color.WHITE);
				textTemp.setText("26");
			}

			if (counterTemp == 27) {
				SendIRFunction("Cool Temp 27");
				textTemp.setTextColor(Color.WHITE);
				textTemp.setText("27");
			}

			if (counterTemp == 28) {
				SendIRFunction("Cool Temp 28");
				textTemp.setTextColor(Color.RED);
				textTemp.setText("28");
			}

			if (counterTemp == 29) {
				SendIRFunction("Cool Temp 29");
				textTemp.setTextColor(Color.RED);
				textTemp.setText("29");
			}

			if (counterTemp == 30) {
				SendIRFunction("Cool Temp 30");
				textTemp.setTextColor(Color.RED);
				textTemp.setText("30");
			}

			// The clamp runs after the tests, so an overshoot never sends a code.
			if (counterTemp >= 31) {
				counterTemp = 30;
			}

		}

		/**
		 * Mirrors TempUp downward. From 18 a press gives 17, sends nothing and resets to 18. From
		 * the starting value of 17 a press gives 16, which is also reset to 18 without sending.
		 */
		public void TempDown(View v) {
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(40);

			textFan.setText("Fan auto");

			// FullControl
			counterTemp = counterTemp - 1;

			if (counterTemp == 18) {
				SendIRFunction("Cool Temp 18");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("18");

			}

			if (counterTemp == 19) {
				SendIRFunction("Cool Temp 19");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("19");
			}

			if (counterTemp == 20) {
				SendIRFunction("Cool Temp 20");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("20");

			}

			if (counterTemp == 21) {
				SendIRFunction("Cool Temp 21");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("21");
			}

			if (counterTemp == 22) {
				SendIRFunction("Cool Temp 22");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("22");

			}

			if (counterTemp == 23) {
				SendIRFunction("Cool Temp 23");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("23");
			}

			if (counterTemp == 24) {
				SendIRFunction("Cool Temp 24");
				textTemp.setTextColor(Color.parseColor("#000000"));
				textTemp.setText("24");
			}

			if (counterTemp == 25) {
				SendIRFunction("Cool Temp 25");
				textTemp.setTextColor(Color.WHITE);
				textTemp.setText("25");
			}

			if (counterTemp == 26) {
				SendIRFunction("Cool Temp 26");
				textTemp.setTextColor(Color.WHITE);
				textTemp.setText("26");
			}

			if (counterTemp == 27) {
				SendIRFunction("Cool Temp 27");
				textTemp.setTextColor(Color.WHITE);
				textTemp.setText("27");
			}

			if (counterTemp == 28) {
				SendIRFunction("Cool Temp 28");
				textTemp.setTextColor(Color.RED);
				textTemp.setText("28");
			}

			if (counterTemp == 29) {
				SendIRFunction("Cool Temp 29");
				textTemp.setTextColor(Color.RED);
				textTemp.setText("29");
			}

			if (counterTemp == 30) {
				SendIRFunction("Cool Temp 30");
				textTemp.setTextColor(Color.RED);
				textTemp.setText("30");
			}

			if (counterTemp <= 17) {
				counterTemp = 18;
			}

		}

		/**
		 * Each press vibrates for 40 ms and alternates between the two swing codes.
		 */
		public void Swing(View v) {
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(40);

			counterSwing = counterSwing + 1;

			// FullControl
			if (counterSwing == 1) {
				SendIRFunction("Swing 1");
			}

			if (counterSwing == 2) {
				SendIRFunction("Swing 2");
				counterSwing = 0;
			}

		}

		// Sends the code stored under the given name in the current remote
		public void SendIRFunction(String text) {
			try {
				// Every lookup error, such as a missing key or a null currentRemote, is only
				// printed, so a name absent from the remote file does nothing.
				sendIRCode(currentRemote.getString(text));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/**
	 * Expects codes as comma-separated integers, with the carrier frequency first and the pattern
	 * after it.
	 */
	@SuppressLint({ "WrongConstant", "NewApi" })
	public void sendIRCode(String IRCode) {

		
		// Vibration feedback.
		if(preferences.getBoolean("vib", false)){
			Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vib.vibrate(40);
		}
	
	// These branch tests mirror onCreate one for one. Each branch uses only the object created by
	// its counterpart there: mCIR, mIR, or CIR with hasIrEmitter.
	if ("HTC".equals(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
		
			try {

				// For example, "38000,342,171,21" gives carrierRate 38000 and the pattern [342,
				// 171, 21]. A non-numeric part throws NumberFormatException, which the catch below
				// turns into a toast.
				String[] parts = IRCode.split(",");
				int carrierRate = Integer.parseInt(parts[0]);
				int[] IRPattern = new int[parts.length - 1];

				for (int i = 0; i < parts.length - 1; i++) {
					IRPattern[i] = Integer.parseInt(parts[i + 1]);
				}

				mCIR.transmit(carrierRate, IRPattern);

			} catch (Exception e) {
				Log.e(" IR ", "Error HTC IR transmitting.");
				Toast.makeText(getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?",
						Toast.LENGTH_SHORT).show();
			}

		} else  if (manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst || LGIRst2)
			{
			try {

				String[] parts = IRCode.split(",");
				int carrierRate = Integer.parseInt(parts[0]);
				int[] IRPattern = new int[parts.length - 1];

				for (int i = 0; i < parts.length - 1; i++) {
					IRPattern[i] = Integer.parseInt(parts[i + 1]);
				}

				int arrayLength = IRPattern.length;
				for (int i = 0; i < arrayLength; i++) {
					// Treats each entry as a count of carrier cycles and converts it to
					// microseconds. At 38000 Hz, 21 cycles gives 21 * 1000000 / 38000 = 552.6,
					// which is cut to 552. This branch always converts, whatever
					// needsIrTimingScale says.
					IRPattern[i] = (int) ((IRPattern[i] * 1000000f) / carrierRate);
				}

				mIR.sendIRPattern(carrierRate, IRPattern);


			} catch (Exception e) {
				Log.e(" IR ", "Error LGE IR transmitting.");
				Toast.makeText(getApplicationContext(), "Error LG IR transmitting...", Toast.LENGTH_SHORT).show();
			}

		} else if ((currentapiVersion >= Build.VERSION_CODES.KITKAT) && (hasIrEmitter == true)) {
			try {

				String[] parts = IRCode.split(",");
				int carrierRate = Integer.parseInt(parts[0]);
				int[] IRPattern = new int[parts.length - 1];

				for (int i = 0; i < parts.length - 1; i++) {
					IRPattern[i] = Integer.parseInt(parts[i + 1]);
				}

				// The same cycle-to-microsecond conversion as on the mIR path, applied only when
				// onCreate set the flag.
				if (needsIrTimingScale) {
					final int arrayLength = IRPattern.length;
					for (int i = 0; i < arrayLength; i++) {
						IRPattern[i] = (int) ((IRPattern[i] * 1000000f) / carrierRate);
					}
				}

				CIR.transmit(carrierRate, IRPattern);

			} catch (Exception e) {
				Log.e(" IR ", "Error transmitting.");
				Toast.makeText(getApplicationContext(), "Error IR transmitting.", Toast.LENGTH_LONG)
						.show();
			}

		}else {
			try {

				// The raw string is passed unparsed to a write_irsend(String) method found by
				// reflection. If either the service or the method is missing, the call throws and
				// a toast is shown.
				irdaService = getSystemService("irda");
				writeIrSend = irdaService.getClass().getMethod("write_irsend", String.class);
				writeIrSend.invoke(irdaService, IRCode);

			} catch (Exception e) {
				Log.e("Samsung IR ", "Error IR transmitting...");
				Toast.makeText(getApplicationContext(), "Error transmitting IR signal... Your phone or tablet has IR ?",
						Toast.LENGTH_LONG).show();
			}

		}

	}
	
	public void Addfav(View v)
	{
	    // Saves the remote currently shown under "ACfav" in the "spwremote" preferences.
	    Editor editor=preferences.edit();
	    editor.putString("ACfav", savedRemote);
	    editor.commit();
	}
	
    public static Context getContext()
    {
    	// Returns the last instance created by onCreate, or null if onCreate has not run yet.
    	return mContext;
    }

}

/*
 * Hosts the app's five panels as fragments and a bound Bluetooth service, and relays between them:
 * fragment listeners turn user actions into service calls, and the service listener turns service
 * events into toasts, a shared loading dialog and panel refreshes. onCreate builds the fragments,
 * wires their listeners, adds them and binds BTService; onServiceConnected then hands the service
 * to every fragment and shows the main page. Connecting runs from the title bar through the
 * Bluetooth checks and the device dialog to onDeviceSelected, which starts the GATT connection;
 * the panels are marked connected only after onReloaded. The screen and lastScreen fields drive
 * switchPage, and progressDialog is one lazily created dialog shared by many callbacks and set to
 * null whenever it is dismissed. Listeners that dereference btService assume the binding has
 * already completed.
 */
package com.bravevel.eqchart.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.dialog.BluetoothDeviceDialog;
import com.bravevel.eqchart.dialog.DeviceSelectListener;
import com.bravevel.eqchart.dialog.LoadingDialog;
import com.bravevel.eqchart.params.BandTables;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.service.BTServiceListener;
import com.bravevel.eqchart.ui.BandValueListener;
import com.bravevel.eqchart.ui.EqualizerFragment;
import com.bravevel.eqchart.ui.GeneralFragment;
import com.bravevel.eqchart.ui.GeneralListener;
import com.bravevel.eqchart.ui.MainFragment;
import com.bravevel.eqchart.ui.MainListener;
import com.bravevel.eqchart.ui.SettingFragment;
import com.bravevel.eqchart.ui.SettingListener;
import com.bravevel.eqchart.ui.TitleBarFragment;
import com.bravevel.eqchart.ui.TitleBarListener;
import com.bravevel.eqchart.util.ToastHelper;

public class MainActivity extends FragmentActivity {

    private GeneralFragment generalFragment;
    private MainFragment mainFragment;
    private SettingFragment settingFragment;
    private TitleBarFragment titleBarFragment;
    private BTService btService;
    
    private LoadingDialog progressDialog;
    private BluetoothDeviceDialog deviceDialog;
    
    private ServiceBinding serviceBinding;
    private ToastHelper statusNotifier;
    private Handler handler;
    
    /**
     * Page codes as used by switchPage: 0 general, 1 equalizer, 2 setup, 3 main. Both start at 3,
     * so the first switchPage call takes the equal-screens branch and leaves only the main panel
     * showing.
     */
    private int screen = 3,lastScreen=3;
    /**
     * One-based mode number; it is sent to the service as callMode-1 and used as
     * modes[callMode-1], so mode 1 maps to index 0.
     */
    private int callMode = 1;
 
    EqualizerFragment eqFragment;
 
    /**
     * Action 1 is the connect toggle: enabled starts the Bluetooth connect flow and disabled
     * disconnects. Action 0 acts like the back key.
     */
    TitleBarListener titleBarListener = new  TitleBarListener() { 

		@Override 
		public void onTitleBarAction(int action, boolean enabled) {	 
				 
			if (action == 1) { 
				 
				if(enabled) {
					 
		        	BluetoothManager bluetoothManager = (BluetoothManager)MainActivity.this.getSystemService(Context.BLUETOOTH_SERVICE);
		            BluetoothAdapter btAdapter=bluetoothManager.getAdapter();
		            // A null adapter means the device has no Bluetooth, so the flow stops at the
		            // message.
		            if (btAdapter == null) {
		            	statusNotifier.showMessage(getResources().getString(R.string.bt_useless));
		            	
		            }
		           
				    else if (!btAdapter.isEnabled()) {  
		                // Request code 1 is matched in onActivityResult, which opens the device
		                // dialog once the user has turned Bluetooth on.
		                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  
		                startActivityForResult(enableBtIntent, 1);  
		            } 
				    else {
				    	
				    	// The device dialog is created once and reused until a device is picked,
				    	// when onDeviceSelected dismisses it and sets the field back to null.
				    	if (MainActivity.this.deviceDialog == null) { 
				    		MainActivity.this.deviceDialog = new BluetoothDeviceDialog(MainActivity.this); 
				    		MainActivity.this.deviceDialog.selectListener = MainActivity.this.deviceSelectListener; 
				    		MainActivity.this.deviceDialog.setCancelable(false);
				    	}
				      
				        // Showing a DialogFragment that is already added would add it a second
				        // time, so this check guards repeated taps.
				        if (!MainActivity.this.deviceDialog.isAdded()) { 
				        	MainActivity.this.deviceDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
				        } 
				         
				        statusNotifier.showMessage(getResources().getString(R.string.bt_opened));
				    }
				     
					// The connected state stays false on every path here; it turns true only in
					// onReloaded, after the device's data has been read.
					titleBarFragment.setConnected(false);
				
					
				}else {
					btService.disconnect();
					statusNotifier.showMessage(getResources().getString(R.string.dev_disconnected));
					titleBarFragment.setConnected(false);
				}
				
			}else if(action==0){
				
				handleBack();
				
			}

		}
    	
    }
   ;
    
    //General control listener 
    GeneralListener generalListener = new GeneralListener() { 
		@Override 
        public void onParamChanged(int addr, int dat) { 
			// General-panel changes go straight to the service as address/value pairs, with no
			// local validation.
			btService.setParam(addr, dat); 
        } 
    }; 
    
    //Equalizer control listener
    BandValueListener eqListener = new BandValueListener() { 
		@Override 
		public void setParameter(int addr, int dat) { 
			btService.setParam(addr, dat); 
		} 
    		
    };
    
    //Setup control listener 
    SettingListener settingListener = new SettingListener() { 
        @Override 
        public void clearLinks() {  
        	// Only shows the message; no link fields or channels are changed here.
        	statusNotifier.showMessage(getResources().getString(R.string.sound_all_selected));
        } 
        @Override 
        public void setFrontLink(int index) {    
        	// The index is stored on both panels. 1 links channel 0 to 1 and 2 links channel 1 to
        	// 0; any other index is stored without linking.
        	generalFragment.frontLinked = index;
        	eqFragment.linkedPair01 = index;
         
        	if (index == 1) {
        		linkChannels(0, 1);
        	} else if (index == 2) {
        		linkChannels(1, 0);
        	}
        	
        } 
 
 
        @Override 
        public void setRearLink(int index) {  	
        	
        	// Rear pair: index 3 links channel 2 to 3 and index 4 links 3 to 2; other values are
        	// only stored.
        	generalFragment.rearLinked = index; 
        	eqFragment.linkedPair23 = index;
        	if (index == 3) {
        		linkChannels(2, 3);
        	} else if (index == 4) {
        		linkChannels(3, 2);
        	}
        } 
 
        @Override 
        public void setSwLink(int index) { 
        	
        	// Index 5 passes channel 5 as the source and index 6 passes channel 4; other values
        	// are only stored.
        	generalFragment.centerLinked = index; 
        	eqFragment.linkedPair45 = index;
        	if (index == 5) {
        		linkChannels(5, 4);
        	} else if (index == 6) {
        		linkChannels(4, 5);
        	}
        } 
 
        @Override 
        public void setAllLink(int index) { 
            
        	// Index n from 1 to 4 makes channel n-1 the source for all others; for example, 3
        	// calls linkAllChannels(2). Any other index is only stored.
        	generalFragment.allLinked = index;
        	eqFragment.linkAll = index;
        	if (index == 1) {
        		linkAllChannels(0);
        	} else if (index == 2) {
        		linkAllChannels(1);
        	} else if (index == 3) {
        		linkAllChannels(2);
        	} else if (index == 4) {
        		linkAllChannels(3);
        	}
        } 
 
        @Override 
        public void applyCallMode(int index) {  
        	// Acts only while connected and only when the mode actually changes, so picking the
        	// current mode does nothing and shows no dialog.
        	if(btService.connected){
        		if(MainActivity.this.callMode!=index) {
     			   
     			   MainActivity.this.callMode = index;
     			   // The main panel's selection is kept in step here; selectMode does the matching
     			   // update on the setting panel.
     			   mainFragment.selectedMode = MainActivity.this.callMode;
     			   
     			   String msg;
     			   msg=getResources().getString(R.string.calling_mode);
     			   if (MainActivity.this.progressDialog == null) { 
     				   MainActivity.this.progressDialog = new LoadingDialog(MainActivity.this); 
     				   MainActivity.this.progressDialog.setCancelable(false);
     				   
     			    }
     				
     			   if (!MainActivity.this.progressDialog.isAdded()) { 
	     				MainActivity.this.progressDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
	     			    
	     			 } 
     				 
     				LoadingDialog dialog = MainActivity.this.progressDialog;
    				dialog.tip=msg;
    				// The tip is always stored on the dialog, but its text view is set directly
    				// only once the dialog has built its view.
    				if(dialog.tipView!=null)dialog.tipView.setText(dialog.tip);
    				
    				// The service takes a zero-based mode, for example callMode 2 sends 1.
    				btService.callMode(MainActivity.this.callMode-1);
     			}
         		
         	}else{
         		statusNotifier.showMessage(getResources().getString(R.string.device_disconnected));	
         	}
        	
        } 
 
        @Override 
        public void saveMode(char[] modeName) {  
        	// Work is handed to the service through its modeIndex, busy, modes and task fields
        	// rather than a method call; nothing happens when the service is not ready.
        	BTService service = btService;
        	// The name is saved into the slot of the current mode, so saving while on mode 3
        	// writes to modes[2].
        	int modeIndex = MainActivity.this.callMode-1;
        	if (service.ready) {
        		service.modeIndex = modeIndex;
        		service.busy = true;
        		service.modes[modeIndex].setText(modeName);
        		service.modes[modeIndex].setDirty(true);
        		service.task = 5;
        	}
        } 
 
        @Override 
        public void applySetupMode(int index) {         	
        	BTService service = btService;
        	// The incoming index is one-based; unlike saveMode, this leaves service.modeIndex
        	// untouched.
        	int modeIndex = index-1;
        	if (service.ready) {
        		service.busy = true;
        		service.modes[modeIndex].setReady(true);
        		service.task = 5;
        	}
        } 
 
        @Override 
        public void setNoiseGate(int index) {       
        	// The noise-gate choice is sent as the value for parameter address 1508.
        	btService.setParam(1508, index);   
        } 
    };
    
    
    //Main control listener
    MainListener mainListener = new MainListener() {
		
		@Override
		public void selectPage(int index) { 
			
			// The new page is recorded before switchPage reads it, which compares it with
			// lastScreen.
			screen = index;
			switchPage();
			
		}
		
		@Override
		public void setAdvancedMode(boolean unlocked) { 
    		// Only the false case reacts, with an error message; an unlock needs nothing further
    		// here.
    		if(!unlocked){ 
    			statusNotifier.showMessage(getResources().getString(R.string.password_incorrect));
    		}
			
		}
		
		@Override
		public void setBandValue(int addr, int dat) { 

			btService.setParam(addr, dat);
			
		}
		
		@Override
		public void selectMode(int index) { 
			
			// Mirrors applyCallMode but syncs the setting panel's mode instead of the main
			// panel's.
			if(btService.connected){
			  if(MainActivity.this.callMode!=index) {
	 			   
	 			   MainActivity.this.callMode = index;
	 			   settingFragment.setSetupMode(MainActivity.this.callMode);
	 			   
	 			   String msg;
	 			   msg=getResources().getString(R.string.calling_mode);
	 			   if (MainActivity.this.progressDialog == null) { 
	 				   MainActivity.this.progressDialog = new LoadingDialog(MainActivity.this); 
	 				   MainActivity.this.progressDialog.setCancelable(false);
	 				   
	 			    }
	 				
	 			   if (!MainActivity.this.progressDialog.isAdded()) { 
     				MainActivity.this.progressDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
     			    
     			 } 
				 
				LoadingDialog dialog = MainActivity.this.progressDialog;
				dialog.tip=msg;
				if(dialog.tipView!=null)dialog.tipView.setText(dialog.tip);
				
				btService.callMode(MainActivity.this.callMode-1);
	 			}
     		
     	}else{
     		statusNotifier.showMessage(getResources().getString(R.string.device_disconnected));	
     	}
			
	}
	
 
	};
	
	//BTService listener
	BTServiceListener serviceListener = new BTServiceListener() {
		
		@Override
		public void onCallModeSet() { 

			statusNotifier.showMessage(getResources().getString(R.string.call_mode_ok));
			
			// After a mode change the device data is reloaded with false; the connect path passes
			// true instead.
			btService.reload(false);
			
		}
		
		@Override
		public void onCallingMode() {
			
			// Shows the shared loading dialog with the mode-switch tip, reusing the dialog if it
			// is already on screen.
			String msg;
			msg=getResources().getString(R.string.calling_mode);
			
			if (MainActivity.this.progressDialog == null) { 
				   MainActivity.this.progressDialog = new LoadingDialog(MainActivity.this); 
				   MainActivity.this.progressDialog.setCancelable(false);
				   
			}

			if(!MainActivity.this.progressDialog.isAdded()) { 
				MainActivity.this.progressDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
		    
			} 

			LoadingDialog dialog = MainActivity.this.progressDialog;
			dialog.tip=msg;
			if(dialog.tipView!=null)dialog.tipView.setText(dialog.tip);

			
		}
		
		@Override
		public void onSaved() { 

			statusNotifier.showMessage(getResources().getString(R.string.save_ok));
			
			settingFragment.refresh();
			
		}
		
		@Override
		public void onReloading() { 

			// The reload message is shown both as a toast and as the dialog tip.
			statusNotifier.showMessage(getResources().getString(R.string.reloading));
			
			String msg;
			msg=getResources().getString(R.string.reloading);
			
			if (MainActivity.this.progressDialog == null) { 
				   MainActivity.this.progressDialog = new LoadingDialog(MainActivity.this); 
				   MainActivity.this.progressDialog.setCancelable(false);
				   
			}

			if (!MainActivity.this.progressDialog.isAdded()) { 
				MainActivity.this.progressDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
		    
			} 

			LoadingDialog dialog = MainActivity.this.progressDialog;
			dialog.tip=msg;
			if(dialog.tipView!=null)dialog.tipView.setText(dialog.tip);

			
		}
		
		@Override
		public void onConnectFailed() {
			
			// Drops the dialog reference after dismissing it, so the next callback that needs a
			// dialog builds a new one.
			statusNotifier.showMessage(getResources().getString(R.string.dev_connect_fail));
		
			titleBarFragment.setConnected(false);
			
			if (MainActivity.this.progressDialog != null) { 
			      
			    MainActivity.this.progressDialog.dismiss(); 
			    MainActivity.this.progressDialog = null; 
			     
			} 
		}
		
		@Override
		public void onConnected() { 

			statusNotifier.showMessage(getResources().getString(R.string.dev_connect_ok));
			
			String msg;
			msg=getResources().getString(R.string.dev_connect_ok);
			
			if (MainActivity.this.progressDialog == null) { 
				   MainActivity.this.progressDialog = new LoadingDialog(MainActivity.this); 
				   MainActivity.this.progressDialog.setCancelable(false);
				   
			}

			if (!MainActivity.this.progressDialog.isAdded()) { 
				MainActivity.this.progressDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
		    
			} 

			LoadingDialog dialog = MainActivity.this.progressDialog;
			dialog.tip=msg;
			if(dialog.tipView!=null)dialog.tipView.setText(dialog.tip);

			// A fresh connection starts a full reload; onReloaded then refreshes the panels and
			// closes this dialog.
			btService.reload(true);
			
		}
		
		@Override
		public void onConnecting() {

			statusNotifier.showMessage(getResources().getString(R.string.dev_connecting));
			
			String msg;
			msg=getResources().getString(R.string.dev_connecting);
			
			if (MainActivity.this.progressDialog == null) { 
				   MainActivity.this.progressDialog = new LoadingDialog(MainActivity.this); 
				   MainActivity.this.progressDialog.setCancelable(false);
				   
			}

			if (!MainActivity.this.progressDialog.isAdded()) { 
				MainActivity.this.progressDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
		    
			} 

			LoadingDialog dialog = MainActivity.this.progressDialog;
			dialog.tip=msg;
			if(dialog.tipView!=null)dialog.tipView.setText(dialog.tip);
			
		}
		
		@Override
		public void onModeName(char[] name) { 
			
			// Copies the whole name array, from offset 0 to its length, into the edit field.
			settingFragment.modeNameEdit.setText(name, 0, name.length);
			
		}
		
		@Override
		public void onProgress(int percent) {
			
			// Progress is dropped when no loading dialog is open or it has not built its view yet.
			if (MainActivity.this.progressDialog != null && MainActivity.this.progressDialog.progressView != null) { 
	    		    
				// For example, 42 is shown as "42%".
				MainActivity.this.progressDialog.progressView.setText(percent+"%");

			} 

		}
		
		@Override
		public void onDownloading() { 

			String msg;
			msg=getResources().getString(R.string.downloading);
			
			if (MainActivity.this.progressDialog == null) { 
				   MainActivity.this.progressDialog = new LoadingDialog(MainActivity.this); 
				   MainActivity.this.progressDialog.setCancelable(false);
				   
			}

			if (!MainActivity.this.progressDialog.isAdded()) { 
				MainActivity.this.progressDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
		    
			} 

			LoadingDialog dialog = MainActivity.this.progressDialog;
			dialog.tip=msg;
			if(dialog.tipView!=null)dialog.tipView.setText(dialog.tip);

			
		}
		
		@Override
		public void onDownloaded() { 
			
			statusNotifier.showMessage(getResources().getString(R.string.downloading_ok));
			
			// Closes and releases the dialog once the download finishes, the same way
			// onConnectFailed does.
			if (MainActivity.this.progressDialog != null) { 
			      
			    MainActivity.this.progressDialog.dismiss(); 
			    MainActivity.this.progressDialog = null; 
			     
			} 

			
		}
		
		@Override
		public void onReloaded() { 
			
			// The refresh runs 200 ms later on the handler, which was created on the main thread
			// in onCreate, so the UI work runs there.
			handler.postDelayed(
			        new Runnable()
			        {
			            @Override
			            public void run()
			            {
			            	
					    	statusNotifier.showMessage(getResources().getString(R.string.reloading_ok)); 
			            	
			            	// The device's stored mode, read from parameter 1505, becomes the
			            	// current mode, and both panels that show it are synced.
			            	callMode = btService.readParam(1505);
			    			mainFragment.selectedMode = callMode;
			    			settingFragment.setSetupMode(callMode);
			    			
			    			mainFragment.refresh();
			    			generalFragment.refreshAll();
			    			
			    			eqFragment.refreshAll();
			    			settingFragment.refresh();
			    			
			    			// The only place the title bar is marked connected.
			    			titleBarFragment.setConnected(true);
			    			
			    			// The dialog is closed last, after every panel has been refreshed.
			    			if (MainActivity.this.progressDialog != null) { 
			        		      
			        		    MainActivity.this.progressDialog.dismiss(); 
			        		    MainActivity.this.progressDialog = null; 
			        		     
			        		}
			    			
			            }
			        }, 200);

			

		}
	};
	
	
    //Main Service
    public final class ServiceBinding {
    	
        /**
         * Receives the service after bindService in onCreate; the fragments already exist by then,
         * because they are created earlier in onCreate.
         */
        ServiceConnection serviceConnection = new ServiceConnection() { 
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) { 
        	
                btService = ((BTService.LocalBinder)service).getService();
                // From here on, service events arrive in serviceListener.
                btService.listener = serviceListener;
                
                mainFragment.service = btService;
    			generalFragment.service = btService;
    			eqFragment.service = btService;
    			// The equalizer's chart and setup children also keep their own service references,
    			// so they are set separately.
    			eqFragment.chartFragment.btService = btService;
    			eqFragment.setupFragment.btService = btService;
    			settingFragment.service = btService;
    			
    			mainFragment.refresh();
    			generalFragment.refreshAll();
    			// The equalizer defaults are reset before refreshAll so the refresh draws from a
    			// known state.
    			eqFragment.resetDefaults();
    			eqFragment.refreshAll();
    			settingFragment.refresh();
    			// screen and lastScreen are both 3 at start, so this shows the main panel and
    			// hides the other three.
    			switchPage();
    			
            } 
            
  
            @Override
            public void onServiceDisconnected(ComponentName className) { 

            	// Only the activity's field is cleared; the references handed to the fragments
            	// above are left as they are.
            	btService = null;

            } 

        }; 

        /**
         * Used only to build the bind intent in onCreate.
         */
        Context context; 

        public ServiceBinding(Context context) { 

            this.context = context; 
 
        } 

    } 
    
    //Define Device Select Interface
    DeviceSelectListener deviceSelectListener = new DeviceSelectListener() {
		
		@Override
		public void onDeviceSelected(String deviceAddr) {
			

			// Sets the protocol layout before connecting: parameter count from ParamIds.params,
			// 146-byte packets, and CRC address 1507.
			btService.paramCount=ParamIds.params.length;
			btService.packetSize=146;
			btService.crcAddr = 1507;
				    	
			btService.deviceAddress = deviceAddr;
			
			btService.updateState(0); 
			
			btService.bluetoothAdapter=((BluetoothManager)btService.getSystemService(BLUETOOTH_SERVICE)).getAdapter(); 
			btService.device = btService.bluetoothAdapter.getRemoteDevice(deviceAddr);
			
			// Android advises cancelling discovery before connecting, since an active scan slows
			// the connection.
			btService.bluetoothAdapter.cancelDiscovery();
			
			// With no GATT and state 0, a new connection is opened with autoConnect false and
			// marked connecting (1). An existing GATT is reconnected and its services
			// rediscovered. The remaining case, no GATT with a non-zero state, reports state 2.
			if(btService.gatt==null&&btService.connectState==0){
				btService.gatt = btService.device.connectGatt(btService,false,btService.gattCallback); 
				btService.connectState=1;//Connecting
				// timeoutRunnable fires after 5 seconds unless the service removes it first.
				btService.handler.postDelayed(btService.timeoutRunnable, 5000L);//Timeout
			}else if(btService.gatt!=null){
				btService.gatt.connect(); 
				btService.gatt.discoverServices();
				btService.connectState=1;//Connecting
				btService.handler.postDelayed(btService.timeoutRunnable, 5000L);//Timeout
			}else{
				btService.updateState(2);
			}
			
	    	// The device dialog is dismissed and released, so the next connect attempt builds a
	    	// new one.
	    	if (MainActivity.this.deviceDialog != null) { 
	    		    
	    		MainActivity.this.deviceDialog.dismiss(); 
	    		MainActivity.this.deviceDialog = null; 
	    		     
			} 
		}
	};

    /**
     * Link the given channel with every other channel on both panels
     */
    private void linkAllChannels(int channel) {
    	// Links the source to each entry of BandTables.channels except itself, first on the
    	// general panel and then on the equalizer; an entry equal to the source is skipped.
    	for (int i = 0; i < BandTables.channels.length; i++) {
    		if (channel != BandTables.channels[i]) {
    			generalFragment.linkChannel(channel, BandTables.channels[i]);
    		}
    	}
    	for (int i = 0; i < BandTables.channels.length; i++) {
    		if (channel != BandTables.channels[i]) {
    			eqFragment.linkChannel(channel, BandTables.channels[i]);
    		}
    	}
    }

    /**
     * Link two channels on both panels
     */
    private void linkChannels(int from, int to) {
    	// Both panels get the same link, general first, so they stay in step.
    	generalFragment.linkChannel(from, to);
    	eqFragment.linkChannel(from, to);
    }
    
    /**
     * Switch the display page
     */
    public void switchPage() { 
    	
    	// A transaction is started on every call but is only committed in a branch that matches
    	// the screen code.
    	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); 
    	
        // Each non-main target hides only the main panel, and the main target hides only the last
        // page, so these branches cover moves to and from the main page.
        if (screen != lastScreen ) { 
	    	  
	    	if (screen == 3) {
	    		if (lastScreen == 0) {//General Panel --> Main Operation Panel
	    			transaction.show(mainFragment).hide(generalFragment).commit();
	    		}else if (lastScreen == 1) {//Equalizer Operation Panel -->  Main Operation Panel
	    			transaction.show(mainFragment).hide(eqFragment).commit();
	    			 
	    			// Leaving the equalizer returns to portrait, because it forces landscape when
	    			// shown.
	    			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    			
	    		}else if (lastScreen == 2) {//Setup Panel -->  Main Operation Panel
	    			transaction.show(mainFragment).hide(settingFragment).commit();
	    		} 
	    		mainFragment.refresh();
	    		
	    	}else if (screen == 0) { //Main Operation Panel -->  General Panel
	    		transaction.show(generalFragment).hide(mainFragment).commit();
	    		generalFragment.refreshAll();
	    	}else if (screen == 1) { //Main Operation Panel -->  Equalizer Operation Panel
	    		transaction.show(eqFragment).hide(mainFragment).commit();
	    		
	    		// The equalizer is shown in landscape; onConfigurationChanged then redraws the
	    		// chart after the rotation.
	    		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    		
	    	}else if (screen == 2) { //Main Operation Panel -->  Setup Panel
	    		transaction.show(settingFragment).hide(mainFragment).commit();
	    		settingFragment.refresh();
	    	} 
	 
	    	// Recorded only when the page changed, so the next call can tell which panel to hide.
	    	lastScreen = screen; 
	    	  
    	}else{
    		
    		if (screen == 3) {
    			// With no change on the main page, all three other panels are hidden; this is the
    			// path taken right after the service connects.
    			transaction.show(mainFragment).hide(generalFragment).hide(eqFragment).hide(settingFragment).commit();
    		}
    		
    	}
    	 
    } 

    /** 
    * handle physical back key
    */
    private void handleBack() { 
    	  
    	 // Back from any sub-page returns to the main page; on the main page it asks before
    	 // closing the activity.
    	 if (screen == 0||screen == 1||screen == 2) {  
    		  
    		 screen = 3;
    		 switchPage();
    	      
    	 }else if (screen == 3) { 
    		 
    		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);  
 
    		 builder.setMessage(getResources().getString(R.string.exit_warn)); 
 
    		 builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {  
      
    		     @Override 
    		     public void onClick(DialogInterface dialog, int which) {  
    		         dialog.dismiss(); 
    		         
    		         // Finishing triggers onDestroy, which unbinds the service.
    		         MainActivity.this.finish(); 
    		           
    		     } 
    		 }); 
  
    		 builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {  
      
    		     @Override 
    		     public void onClick(DialogInterface dialog, int which) {  
    		         dialog.dismiss(); 
    		           
    		     } 
    		 }); 
     
    		 builder.show(); 
    		 
    	 }
    	 
    }

    /**
     * Handles the result of the Bluetooth enable request (request code 1).
     */
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Code 1 is the Bluetooth enable request sent from the title bar listener.
        switch (requestCode) { 
            case 1://Open BT device
                // On success the device dialog opens just as in the title bar flow, creating it if
                // needed.
                if (resultCode == Activity.RESULT_OK) {//Bluetooth device already open  
            		if (MainActivity.this.deviceDialog == null) { 
            		    MainActivity.this.deviceDialog = new BluetoothDeviceDialog(MainActivity.this); 
            		    MainActivity.this.deviceDialog.selectListener = MainActivity.this.deviceSelectListener; 
            		    MainActivity.this.deviceDialog.setCancelable(false);
            		}
            		
	                if (!MainActivity.this.deviceDialog.isAdded()) { 
            			MainActivity.this.deviceDialog.show( MainActivity.this.getSupportFragmentManager(),"dialog_style");
	                }

	                statusNotifier.showMessage(getResources().getString(R.string.bt_open_successful));
	                
                } else if (resultCode == Activity.RESULT_CANCELED) {//Failure to open Bluetooth device 
                	
                	// A refusal only shows a message; the user can try the title bar button again.
                	statusNotifier.showMessage(getResources().getString(R.string.bt_open_fail));
                	
                	
                } 
                break;

            default:

            	 break;

        }

        // 默认的调用
        super.onActivityResult(requestCode, resultCode, data);

    } 
     
    @Override 
    public void onConfigurationChanged(Configuration newConfig) { 
        // Only the landscape case with the equalizer showing does any work; the other branches are
        // empty.
        super.onConfigurationChanged(newConfig); 
 
        //Horizontal screen 
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { 
            if (screen != 1) { 

            } else { 
				// After 100 ms the chart is laid out again for the new size and the equalizer
				// values redrawn.
				handler.postDelayed(
				        new Runnable()
				        {
				            @Override
				            public void run()
				            {
				        		eqFragment.chartFragment.layoutChart();
				        		eqFragment.refreshAll();
				            }
				        }, 100);
            } 
        //Portrait screen
        } else { 
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { 

            } 
        } 
        
        if (newConfig.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES) {  
        	 
        }else{
        	
        }
    } 
 
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        
        setContentView(R.layout.activity_main);
          
        // The activity starts in portrait; only the equalizer page switches to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {  
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
        } 
        
        // Keeps the soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // Each fragment gets its listener before it is added, so callbacks from the fragments
        // reach the activity from the start.
        titleBarFragment = new TitleBarFragment();
        titleBarFragment.listener = titleBarListener; 
        
        mainFragment = new MainFragment();
        mainFragment.listener = mainListener; 
        
        generalFragment = new GeneralFragment();
		generalFragment.listener = generalListener;

		eqFragment = new EqualizerFragment();
		eqFragment.paramSender = eqListener;
		
        settingFragment = new SettingFragment();
		settingFragment.listener = settingListener;
		
		// All five panels are added in one transaction; hiding the non-main ones is left to
		// switchPage once the service is bound.
		getSupportFragmentManager().beginTransaction().add(R.id.layout_titlebar, titleBarFragment)
				.add(R.id.layout_main, mainFragment)
				.add(R.id.layout_general, generalFragment)
				.add(R.id.layout_eq, eqFragment)
				.add(R.id.layout_setting, settingFragment).commit();
		
		// A Handler built with no arguments uses the current thread's looper, here the main
		// thread.
		handler = new Handler();
		
		statusNotifier = new ToastHelper(this);
		 
		serviceBinding = new MainActivity.ServiceBinding(this);
		Intent serviceIntent = new Intent(serviceBinding.context, BTService.class);
		// BIND_AUTO_CREATE creates the service if it is not already running; the result arrives in
		// serviceConnection.
		bindService(serviceIntent, serviceBinding.serviceConnection, Context.BIND_AUTO_CREATE);

        // From API 23, Bluetooth device scanning needs location permission granted at runtime;
        // both requests use code 1.
        if(Build.VERSION.SDK_INT>=23&&checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
        }
        if(Build.VERSION.SDK_INT>=23&&checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},1);

        }

    } 

    @Override 
    protected void onDestroy() {

        // Removes pending delayed refreshes so none runs against the fragments after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        
        // Releases the binding made in onCreate.
        unbindService(serviceBinding.serviceConnection);
        
        super.onDestroy(); 
 
    
    } 
 
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // The back key is consumed and handled by handleBack; every other key goes to the default
        // handling.
        boolean result = true; 
 
        switch (keyCode) { 
        case KeyEvent.KEYCODE_BACK: 
        	handleBack(); 
            break; 
        default: 
            result = super.onKeyDown(keyCode, event); 
        } 
        return result; 
    } 
 
 
    @Override 
    protected void onPause() { 
 
        super.onPause(); 
    } 
 
 
    @Override 
    protected void onResume() {

        super.onResume(); 
        
        // On the equalizer page the values are redrawn 100 ms after resuming.
        if(screen == 1)handler.postDelayed(
		        new Runnable()
		        {
		            @Override
		            public void run()
		            {
		    			eqFragment.refreshAll();
		            }
		        }, 100);

    } 
 

    /**
     * Leaves outState empty and does not call super, so no state is saved here.
     */
    @Override 
    protected void onSaveInstanceState(Bundle outState) { 
    } 
 
    @Override 
    protected void onStart() { 
        super.onStart(); 
    } 
 
    @Override 
    protected void onStop() { 
        super.onStop(); 
    } 
	
}

/*
 * Runs native proxy calls on one looper thread, the process-wide singleton, fed by a concurrent
 * queue. The send methods only enqueue and return at once. setMode, getCurrentNode and the other
 * query methods wrap the call in a CallRunnable and block until the looper has stored the result.
 * start(VPNStartParam) must come first, as it starts the thread and queues the proxy setup. Once
 * setup succeeds, the loop stops sleeping 100 ms between drains and calls proxyLoop instead.
 * postStop ends the loop and waitFor joins it.
 */
package com.dalvolin.vpn;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public class VPNManager extends Thread {
		/**
		 * Loop condition; start sets it and postStop clears it.
		 */
		private boolean running;

	    public static final int LOG_DEBUG = 1;
	    public static final int LOG_INFO = 2;
	    public static final int LOG_WARNING = 3;
	    public static final int LOG_ERROR = 4;
	    public static final int LOG_FATAL = 5;
	    
	    private static final VPNManager instance = new VPNManager();
	    private static final String TAG = "VPNManager";
	    
	    /**
	     * Set on the looper thread once proxyStart succeeds; from then on run calls proxyLoop
	     * instead of sleeping.
	     */
	    private boolean isProxyStart = false;

	    /**
	     * A concurrent queue because callers on any thread add while the looper polls; items run
	     * in insertion order.
	     */
	    private final ConcurrentLinkedQueue<Runnable> callList = new ConcurrentLinkedQueue<>();
	    
	    public enum AccelStatus {
	    	STOPPED,
	    	STARTED_WITH_VPN,
	    	STARTED_WITH_ROOT
	    }
	    /**
	     * Updated on the calling threads, not on the looper: startProxy(int) sets it after its
	     * queued item reports success, and stopProxy sets it before its item runs.
	     */
	    AccelStatus accelStatus = AccelStatus.STOPPED;
		
	    private VPNManager() {
	        super("vpn looper");
	    }
	    
		/**
		 * Drains until poll returns null, so items added during the drain also run in this pass;
		 * an exception thrown by an item propagates out of run and ends the thread.
		 */
		private void checkCallList() {
	        while (true) {
	            Runnable item = this.callList.poll();
	            if (item == null) {
	                return;
	            }
	            item.run();
	        }
		}
		
	    public static VPNManager getInstance() {
	        return instance;
	    }
	    
	    /**
	     * Clears the flag and interrupts so a pending 100 ms sleep ends early; the loop exits at
	     * its next check of running, after the current drain and any proxyLoop call have returned.
	     */
	    public static void postStop() {
	        instance.running = false;
	        instance.interrupt();
	    }
	    
	    /**
	     * Waits up to millis for the looper to finish, e.g. after postStop; millis 0 waits without
	     * limit, and an interrupt of the caller is swallowed so the method just returns early.
	     */
	    public static void waitFor(long millis)
	    {
	    	try {
				instance.join(millis);
			} catch (InterruptedException ignored) {
			}
	    }
	    
	    /**
	     * Like every blocking method here, this needs the looper running and must not be called on
	     * the looper thread, since the queued item could only run after the wait ends.
	     */
	    private boolean setMode(int mode) {
	    	final int modeParam = mode;
	    	final CallRunnable.BooleanRunnable r = new CallRunnable.BooleanRunnable() {
	    		public void run() {
	    	    	if (!VPNJni.setMode(modeParam))
	    	    	{
	    	    		this.setValue(false);
	    	    	}
	    	    	else
	    	    	{
	    	    		this.setValue(true);
	    	    	}
	            	// notify comes after setValue and under the monitor the waiter holds, so the
	            	// waiter either already sees isset true or is woken by this call.
	            	synchronized(this)
	            	{
	            		this.notify();
	            	}
	    		}
	    	};
	    	this.callList.add(r);
	    	r.waitForValueSet();
	    	return r.getValue();
	    }
	    
	    public boolean setSDKMode() {
	    	return setMode(VPNJni.PROXY_MODE_SDK);
	    }
	    
	    public boolean setRootMode() {
	    	return setMode(VPNJni.PROXY_MODE_ROOT);
	    }
	    
	    public boolean setVPNMode() {
	    	return setMode(VPNJni.PROXY_MODE_VPN);
	    }
	    
	    public int getCurrentNode(){
	    	final CallRunnable.IntegerRunnable ir = new CallRunnable.IntegerRunnable() {
				public void run() {
					int node = VPNJni.getCurrentNode();
					this.setValue(node);
	            	synchronized(this)
	            	{
	            		this.notify();
	            	}
				}};
			this.callList.add(ir);
	    	ir.waitForValueSet();
	    	return ir.getValue();
	    }
	    
	    public String getCurrentGameLog()
	    {
	    	final CallRunnable.StringRunnable sr = new CallRunnable.StringRunnable() {
				public void run() {
					String log = VPNJni.getCurrentGameLog();
					this.setValue(log);
	            	synchronized(this)
	            	{
	            		this.notify();
	            	}
				}};
			this.callList.add(sr);
	    	sr.waitForValueSet();
	    	return sr.getValue();
	    }
	    
	    /**
	     * Returns at once; the native call runs later on the looper, after everything queued
	     * before it.
	     */
	    public void sendRedetectNode() {
	    	this.callList.add(new Runnable() {
	    		public void run() {
	    			VPNJni.redetectNode();
	    		}
	    	});
	    }
	    
	    public void sendSetNetworkState(int newstate){
	    	final int state = newstate;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setNetworkState(state);
				}
			});
	    }
	    
	    public void sendSetLogLevel(int ll){
	    	final int level = ll;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setLogLevel(level);
				}
			});
	    }
	    
	    public void sendStartGameDelayDetect(){
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setBoolValue(VPNJni.KEY_GAME_DELAY_DETECT, true);
				}
			});
	    }
	    
	    public void sendStopGameDelayDetect(){
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setBoolValue(VPNJni.KEY_GAME_DELAY_DETECT, false);
				}
			});
	    }
	    
	    public void sendSetFrontGameUid(int gameuid){
	    	final int uid = gameuid;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setFrontGameUid(uid);
				}
			});
	    }
	    
	    public void sendScreenOnOff(boolean on){
	    	final boolean isOn = on;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setScreenOnOff(isOn);
				}
			});
	    }
	    
	    public void sendSetDebugServer(String ip)
	    {
	    	final String dip = ip;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setDebugServer(dip);
				}
			});
	    }

	    /**
	     * getBytes runs on the looper, so a null nodelist throws there and not in the caller.
	     */
	    public void sendUpdateNodeList(String nodelist){
	    	final String nodeList = nodelist;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setNodelist(nodeList.getBytes());
				}
			});
	    }
	    
	    public void sendAddSupportUid(String uidLine) {
	    	final String uidStr = uidLine;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.addSupportUid(uidStr.getBytes());
				}
			});
	    }
	    
	    public void sendSetSupportUidList(String uidList) {
	    	final String uidStr = uidList;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.setSupportUid(uidStr.getBytes());
				}
			});
	    }
	    
	    public void sendTestConnectDelay(String serverip, int serverport) {
	    	final String ip = serverip;
	    	final int port = serverport;
	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.testConnectDelay(ip.getBytes(), port);
				}
			});
	    }

	    public void sendSetTestMode(boolean on) {
	    	final boolean isOn = on;
	    	this.callList.add(new Runnable() {
	    		public void run() {
	    			VPNJni.setTestMode(isOn);
	    		}
	    	});
	    }
	    
	    /**
	     * Runs on the looper thread, queued by start(args). A nodelist shorter than 8 characters
	     * fails without any native call: a 7-character string returns false and leaves
	     * isProxyStart false. A null string field in args throws NullPointerException here.
	     */
	    private boolean startProxy(VPNStartParam args) {
	    	if (args.getNodelist().length() < 8)
	    	{
	    		return false;
	    	}

	    	boolean proxyStart = VPNJni.proxyStart(
	                args.getProxyPort(), 
	                args.getHttpPort(), 
	                args.getImsi().getBytes(), 
	                args.getNodelist().getBytes(), 
	                args.getLogLevel(),
	                args.getNetState());
	    	// The extra settings are sent only after proxyStart succeeds, and isProxyStart is set
	    	// last, so the loop switches to proxyLoop on its next pass.
	    	if (proxyStart){
	    		VPNJni.setScreenOnOff(args.isScreenOn());
	    		VPNJni.setValue(VPNJni.KEY_DATA_FILE_DIRECTORY, args.getDataPath());
	    		VPNJni.setValue(VPNJni.KEY_VERSION_APP, args.getVersion());	    		
	    		VPNJni.setValue(VPNJni.KEY_CHANNEL, args.getChannel());
	    		VPNJni.setIntValue(VPNJni.KEY_ANDROID_VERSION, args.getAndroidVersion());
	    		this.isProxyStart = true;
	    	}

	    	return proxyStart;
	    }
	    
	    /**
	     * Starts the looper and then waits for the queued startProxy(args) result. Thread.start
	     * can run only once per thread object, so a second call on the singleton throws
	     * IllegalThreadStateException.
	     */
	    public boolean start(final VPNStartParam args)
	    {
	    	// Set before start so the new thread does not read it as false and exit at once.
	    	this.running = true;
	    	this.start();
	    	final CallRunnable.BooleanRunnable br = new CallRunnable.BooleanRunnable() {
				public void run() {
					boolean ok = startProxy(args);
					this.setValue(ok);
	            	synchronized(this)
	            	{
	            		this.notify();
	            	}
				}};
			this.callList.add(br);
	    	br.waitForValueSet();
	    	return br.getValue();
	    }
	    
	    public boolean startProxy(final int tunFD) {
	    	
	    	AccelStatus tstatus = AccelStatus.STARTED_WITH_VPN;

	    	// A tunFD above 0 selects STARTED_WITH_VPN, and 0 or below selects STARTED_WITH_ROOT;
	    	// e.g. tunFD 0 while already STARTED_WITH_ROOT returns true without queueing anything.
	    	if (tunFD <= 0)
	    	{
	    		tstatus = AccelStatus.STARTED_WITH_ROOT;
	    	}

	    	if (this.accelStatus == tstatus)
	    	{
	    		Log.e(VPNManager.TAG, "Current accel status already is " + this.accelStatus.name());
	    		return true;
	    	}

	    	final AccelStatus newstatus = tstatus;
	    	
	    	final CallRunnable.BooleanRunnable br = new CallRunnable.BooleanRunnable() {
				public void run() {
					// Reads accelStatus on the looper thread, and stops a running proxy before
					// starting it with the new descriptor.
					if (accelStatus != AccelStatus.STOPPED)
					{
						VPNJni.stopProxy();
					}
					boolean ok = VPNJni.startProxy(tunFD);
					this.setValue(ok);
	            	synchronized(this)
	            	{
	            		this.notify();
	            	}
				}};

			this.callList.add(br);
	    	br.waitForValueSet();
	    	
	    	boolean ok = br.getValue();
	    	// accelStatus changes only on success; on failure it keeps its previous value.
	    	if (ok)
	    	{
	    		this.accelStatus = newstatus;
	    	}

	    	return ok;
	    }
	    
	    /**
	     * accelStatus becomes STOPPED at once while the native stop runs later; because the queue
	     * is first in, first out, a later startProxy(int) still runs after this stop.
	     */
	    public void stopProxy() {
	    	if (this.accelStatus == AccelStatus.STOPPED)
	    	{
	    		Log.e(VPNManager.TAG, "Current accel status already is STOPPED");
	    		return;
	    	}

	    	this.callList.add(new Runnable() {
				public void run() {
					VPNJni.stopProxy();
				}
			});
	    	this.accelStatus = AccelStatus.STOPPED;
	    }
	    
	    public AccelStatus getAccelStatus() {
	    	return this.accelStatus;
	    }
	    
	    public int checkSocketState(){
	    	final CallRunnable.IntegerRunnable ir = new CallRunnable.IntegerRunnable() {
				public void run() {
					int state = VPNJni.checkSocketState();
					this.setValue(state);
	            	synchronized(this)
	            	{
	            		this.notify();
	            	}
				}};
			this.callList.add(ir);
	    	ir.waitForValueSet();
	    	return ir.getValue();
	    }
	    
	    public boolean networkCheck(){
	    	final CallRunnable.BooleanRunnable ir = new CallRunnable.BooleanRunnable() {
				public void run() {
					// True only when the native result is exactly 0; any other value, e.g. -1 or
					// 1, gives false.
					setValue(VPNJni.networkCheck() == 0);
					synchronized (this)
					{
						this.notify();
					}
				}};
			this.callList.add(ir);
	    	ir.waitForValueSet();
	    	return ir.getValue();
	    }
	    
	    @Override
	    public void run() {
	        while (this.running) {
	            checkCallList();

	            // Before the proxy starts, the loop polls every 100 ms; an interrupt, as from
	            // postStop, only cuts the sleep short.
	            if (!isProxyStart)
	            {
	                try {
	                    Thread.sleep(100L);
	                }
	                catch (final InterruptedException e) {
	                }
	            }
	            else
	            {
	            	// Queued items are drained only after this returns, so its running time delays
	            	// every queued call.
	            	VPNJni.proxyLoop();
	            }
	        }
	    }
}

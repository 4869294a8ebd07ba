/*
 * Holds one result computed on one thread and lets another thread block until it arrives. Each
 * nested class pairs a value with a volatile set flag. A subclass's run computes the value, calls
 * setValue, then calls notify while holding the object's monitor. The waiting thread loops in
 * waitForValueSet until the flag is true. The three classes differ only in the type of value they
 * carry.
 */
package com.dalvolin.vpn;

public class CallRunnable {

    public static abstract class BooleanRunnable implements Runnable {

        /**
         * Meaningful only once isset is true; before that getValue returns false.
         */
        private boolean val;
        private volatile boolean isset = false;
        public boolean getValue() {
            return val;
        }
        public boolean isSetValue() {
            return isset;
        }
        public abstract void run();
        /**
         * Does not notify; a thread in waitForValueSet wakes only if the caller also calls notify
         * on this object afterwards, so run must do both, in that order.
         */
        public void setValue(boolean val) {
            this.val = val;
            // Written after val, so a thread that reads isset as true through this volatile write
            // also sees the new val.
            this.isset = true;
        }
        public void waitForValueSet() {
            // An interrupt is printed and the wait resumes, so this returns only after setValue
            // has been called.
            // wait() requires this object's monitor, the same one run() holds when it calls
            // notify(). The flag is checked under it too, so a notify cannot fall between the
            // check and the wait.
            synchronized (this)
            {
                while(!this.isSetValue())
                {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static abstract class IntegerRunnable implements Runnable {

        /**
         * Reads as 0 until setValue has run.
         */
        private int val;
        private volatile boolean isset = false;
        public int getValue() {
            return val;
        }
        public boolean isSetValue() {
            return isset;
        }
        public abstract void run();
        public void setValue(int val) {
            this.val = val;
            this.isset = true;
        }
        public void waitForValueSet() {
            synchronized (this)
            {
                while(!this.isSetValue())
                {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static abstract class StringRunnable implements Runnable
    {

        /**
         * Reads as null until setValue has run, and stays null if run stores a null result.
         */
        private String val;
        private volatile boolean isset = false;
        public String getValue() {
            return val;
        }
        public boolean isSetValue() {
            return isset;
        }
        public abstract void run();
        public void setValue(String val) {
            this.val = val;
            this.isset = true;
        }
        public void waitForValueSet() {
            synchronized (this)
            {
                while(!this.isSetValue())
                {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}

/*
 * Static log hook that the activities call with a short screen label.
 */
package com.ralvovo.gallery.activity;

public class Loger {
    public static void log(String msg){
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
    }
}

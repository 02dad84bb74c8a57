// Stand-in for Vungle's log Logger: present so the Vungle check finds it.
package com.vungle.publisher.log;

public class Logger {
}

// Stand-in for the StartApp ad SDK's Ad: the type its listeners receive.
package com.startapp.android.publish;

public class Ad {
}

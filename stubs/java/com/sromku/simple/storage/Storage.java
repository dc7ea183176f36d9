// Stand-in for the simple-storage library's Storage: the app only declares a field of this type.
package com.sromku.simple.storage;

public class Storage {
}

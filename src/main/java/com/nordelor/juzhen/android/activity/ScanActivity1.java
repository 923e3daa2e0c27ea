package com.nordelor.juzhen.android.activity;

/**
 * 扫一扫 of the main screen (bottom bar, home, message centre): the code scanner, which hands the
 * scanned text back under the extra "result" (MainActivity reads it for SCAN_CODE).
 */
public class ScanActivity1 extends ScanActivity {
}

package com.appnext.appnextsdk;

/**
 * Process-wide cache slot of AppnextHelper; no caller stores anything in it yet.
 */
class StaticCache {
}

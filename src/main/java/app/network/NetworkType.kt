/*
 * Connection categories that NetworkProvider reports, both by callback and on demand.
 */
package app.network

enum class NetworkType { WIFI, MOBILE, NONE }

/*
 * Declares an empty interface that b_2, c and d extend.
 */
package app.futures

interface a

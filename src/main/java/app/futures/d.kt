/*
 * Declares an empty interface that inherits a and adds no members.
 */
package app.futures

interface d : a

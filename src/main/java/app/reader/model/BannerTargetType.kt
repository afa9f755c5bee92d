/*
 * The two kinds of banner target, read through BannerTarget.type.
 */
package app.reader.model

enum class BannerTargetType {
   EXTERNAL,
   INTERNAL
}

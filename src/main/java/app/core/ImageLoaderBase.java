/*
 * Empty package-private base type that ImageLoader extends.
 */
package app.core;

abstract class ImageLoaderBase {
}

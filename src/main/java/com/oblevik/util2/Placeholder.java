/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.oblevik.util2;

class Placeholder {
}

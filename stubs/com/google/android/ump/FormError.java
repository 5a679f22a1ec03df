// Stand-in for the consent SDK's form error, which no registry here serves.
package com.google.android.ump;

/**
 * Has no error code or message, unlike the real FormError.
 */
public class FormError {
}

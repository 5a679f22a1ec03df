// Stand-in for the consent SDK's form error, which no registry here serves.
package ump;

public class FormError {
}

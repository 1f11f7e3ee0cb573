/*
 * Receives a constraint's new value when it changes.
 */
package constraints;

public interface ConstraintListener<T> {

    void onConstraintChanged(T newValue);
}

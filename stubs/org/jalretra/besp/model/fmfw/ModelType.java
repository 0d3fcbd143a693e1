/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

/**
 * A type of the model, resolved from the class that the model names for it.
 */
public abstract class ModelType
{
    private Class typeClass;

    protected ModelType(Class typeClass)
    {
        this.typeClass = typeClass;
    }

    /**
     * @return the fully qualified name of the type's class
     */
    public String getName()
    {
        return typeClass.getName();
    }

    /**
     * @return a new instance of the type's class
     */
    Object createInstance()
    {
        try {
            return typeClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + getName() + ": " + e);
        }
    }

    public String toString()
    {
        return getName();
    }
}

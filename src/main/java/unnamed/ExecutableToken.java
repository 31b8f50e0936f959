/*
 * Wraps reflective constructors and methods behind one generic type, with MemberElement handling
 * the shared member behaviour. ConstructorToken reports the declaring class's type parameters
 * followed by the constructor's own. It can also drop the hidden outer-instance parameter of
 * inner-class constructors. MethodToken forwards type parameters straight to its Method.
 */
package unnamed;

import com.google.common.annotations.Beta;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

/**
 *  反射api的方便抽象, 是method, 就用{@link MethodToken}, 是constructor, 就用{@link ConstructorToken}.
 */
@Beta
public abstract class ExecutableToken<T, R> extends MemberElement implements GenericDeclaration {

    public <M extends AccessibleObject & Member> ExecutableToken(M member) {
        super(member);
    }

    @Override
    public final Class<? super T> getDeclaringClass() {
        // Unchecked cast: the declaring class is narrowed to Class<? super T> only on the strength
        // of the type argument the caller chose.
        return (Class<? super T>) super.getDeclaringClass();
    }

    public static class ConstructorToken<T> extends ExecutableToken<T, T> {

        public final Constructor<?> constructor;

        public ConstructorToken(Constructor<?> constructor) {
            super(constructor);
            this.constructor = constructor;
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            // A constructor can use both the class's and its own type variables, so both are
            // listed; for class Box<A> with constructor <B> Box(B b), the result is [A, B].
            TypeVariable<?>[] declaredByClass = getDeclaringClass().getTypeParameters();
            TypeVariable<?>[] declaredByConstructor = constructor.getTypeParameters();
            TypeVariable<?>[] result =
                    new TypeVariable<?>[declaredByClass.length + declaredByConstructor.length];
            System.arraycopy(declaredByClass, 0, result, 0, declaredByClass.length);
            System.arraycopy(
                    declaredByConstructor, 0, result, declaredByClass.length, declaredByConstructor.length);
            return result;
        }

        /**
         * True when instances need an enclosing instance. That covers classes declared inside a
         * constructor, classes inside a non-static method, and non-static member classes; a
         * top-level class has no enclosing class and gives false.
         */
        public final boolean isInnerClass() {
            Class<?> declaringClass = constructor.getDeclaringClass();
            if (declaringClass.getEnclosingConstructor() != null) {
                // enclosed in a constructor.
                return true;
            }
            Method enclosingMethod = declaringClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                // enclosed in a method.
                return !Modifier.isStatic(enclosingMethod.getModifiers());
            }
            return declaringClass.getEnclosingClass() != null
                    && !Modifier.isStatic(declaringClass.getModifiers());
        }

        /**
         * For inner classes the outer instance is dropped only when the generic and erased
         * parameter lists have equal length and the first erased type is the enclosing class. For
         * example, Outer.Inner(String s) with both lists [Outer, String] yields [String].
         */
        public Type[] getExplicitParameterTypes() {
            Type[] types = constructor.getGenericParameterTypes();
            if (types.length > 0 && isInnerClass()) {
                Class<?>[] erasedTypes = constructor.getParameterTypes();
                if (types.length == erasedTypes.length
                        && erasedTypes[0] == getDeclaringClass().getEnclosingClass()) {
                    return Arrays.copyOfRange(types, 1, types.length);
                }
            }
            return types;
        }
    }

    public static class MethodToken<T> extends ExecutableToken<T, Object> {
        public final Method method;

        public MethodToken(Method method) {
            super(method);
            this.method = method;
        }

        @Override
        public final TypeVariable<?>[] getTypeParameters() {
            // Only the method's own type variables are returned, since a method does not inherit
            // the class's the way constructors do here.
            return method.getTypeParameters();
        }
    }
}

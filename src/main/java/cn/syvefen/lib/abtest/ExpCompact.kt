/*
 * Lets Java code read experiment values by passing a Class object where Exp expects a Kotlin
 * KClass. Each method compares the given class, boxed or primitive, against a fixed set of types.
 * It forwards to the Exp method of the same name with the matching KClass and a default, then
 * casts the result back to T. Overloads without a default build one with ExpUtils.default for the
 * matched type, and overloads with one cast the caller's value to that type. A class outside the
 * set throws IllegalArgumentException before Exp is called, and no state is kept in this object
 * between calls.
 */
package cn.syvefen.lib.abtest

import cn.syvefen.lib.abtest.utils.ExpUtils

/**
 * 供java调用的实验取值入口，按clazz分派到[Exp]
 */
object ExpCompact {


    /**
     * @param key 实验key
     * @param clazz 请输入实验的返回类型，方便在java环境下自动反射识别
     * @return 返回值对象类型同参数clazz
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getGroupValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getGroupValue(key: String, clazz: Class<T>) :T = when(clazz) {
        // Matching uses Class equality, so a Java caller's String.class lands here, and
        // Integer.class or int.class land on the two Int branches below. Each branch builds its
        // default with ExpUtils.default for its own KClass and passes false as the last argument
        // to Exp.getGroupValue. The when yields Any, and the trailing as T is unchecked because T
        // is erased. Any type mismatch would therefore surface only as a ClassCastException where
        // the Java caller stores the result.
        String::class.java -> Exp.getGroupValue(key, String::class, ExpUtils.default(String::class), false)
        java.lang.String::class.java -> Exp.getGroupValue(key, String::class, ExpUtils.default(String::class), false)
        // Boxed and primitive Int map to the same call, so Integer.class and int.class from Java
        // give the same result. It comes back boxed as an Integer in either case, since T is a
        // reference type.
        Int::class.javaObjectType -> Exp.getGroupValue(key, Int::class, ExpUtils.default(Int::class), false)
        Int::class.javaPrimitiveType -> Exp.getGroupValue(key, Int::class, ExpUtils.default(Int::class), false)
        Byte::class.javaObjectType -> Exp.getGroupValue(key, Byte::class, ExpUtils.default(Byte::class), false)
        Byte::class.javaPrimitiveType -> Exp.getGroupValue(key, Byte::class, ExpUtils.default(Byte::class), false)
        Short::class.javaObjectType -> Exp.getGroupValue(key, Short::class, ExpUtils.default(Short::class), false)
        Short::class.javaPrimitiveType -> Exp.getGroupValue(key, Short::class, ExpUtils.default(Short::class), false)
        // Long.class and long.class both select Long::class, so the value is never widened or
        // narrowed from another numeric branch.
        Long::class.javaObjectType -> Exp.getGroupValue(key, Long::class, ExpUtils.default(Long::class), false)
        Long::class.javaPrimitiveType -> Exp.getGroupValue(key, Long::class, ExpUtils.default(Long::class), false)
        Float::class.javaObjectType -> Exp.getGroupValue(key, Float::class, ExpUtils.default(Float::class), false)
        Float::class.javaPrimitiveType -> Exp.getGroupValue(key, Float::class, ExpUtils.default(Float::class), false)
        Double::class.javaObjectType -> Exp.getGroupValue(key, Double::class, ExpUtils.default(Double::class), false)
        Double::class.javaPrimitiveType -> Exp.getGroupValue(key, Double::class, ExpUtils.default(Double::class), false)
        Boolean::class.javaObjectType -> Exp.getGroupValue(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        Boolean::class.javaPrimitiveType -> Exp.getGroupValue(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        // Character.class and char.class both end up here with Char::class, so Java callers must
        // ask for Character, not String, to get a single character.
        Char::class.javaObjectType -> Exp.getGroupValue(key, Char::class, ExpUtils.default(Char::class), false)
        Char::class.javaPrimitiveType -> Exp.getGroupValue(key, Char::class, ExpUtils.default(Char::class), false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T

    /**
     * Only four classes are accepted: Integer, int, Boolean and boolean. A Java call such as
     * getLocalValue("k", long.class) falls to the else branch and throws IllegalArgumentException
     * without calling Exp. Unlike the other methods here, Exp.getLocalValue is called with three
     * arguments and no trailing false.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getLocalValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getLocalValue(key: String, clazz: Class<T>) :T = when(clazz) {
        // Worked case: getLocalValue("k", Integer.class) equals Int::class.javaObjectType.
        // Exp.getLocalValue then gets Int::class and the default from
        // ExpUtils.default(Int::class), and its result returns through the unchecked cast to T.
        Int::class.javaObjectType -> Exp.getLocalValue(key, Int::class, ExpUtils.default(Int::class))
        Int::class.javaPrimitiveType -> Exp.getLocalValue(key, Int::class, ExpUtils.default(Int::class))
        // Boolean.class and boolean.class both reach Exp.getLocalValue with Boolean::class, so a
        // Java caller may pass either and gets a Boolean back.
        Boolean::class.javaObjectType -> Exp.getLocalValue(key, Boolean::class, ExpUtils.default(Boolean::class))
        Boolean::class.javaPrimitiveType -> Exp.getLocalValue(key, Boolean::class, ExpUtils.default(Boolean::class))
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int]")
    } as T

    /**
     * Uses the same eighteen-branch table as the first getGroupValue, but forwards to
     * Exp.getShotValue. The default comes from ExpUtils.default for the matched type, and false is
     * the last argument.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getShotValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getShotValue(key: String, clazz: Class<T>) :T = when(clazz) {
        String::class.java -> Exp.getShotValue(key, String::class, ExpUtils.default(String::class), false)
        java.lang.String::class.java -> Exp.getShotValue(key, String::class, ExpUtils.default(String::class), false)
        Int::class.javaObjectType -> Exp.getShotValue(key, Int::class, ExpUtils.default(Int::class), false)
        Int::class.javaPrimitiveType -> Exp.getShotValue(key, Int::class, ExpUtils.default(Int::class), false)
        Byte::class.javaObjectType -> Exp.getShotValue(key, Byte::class, ExpUtils.default(Byte::class), false)
        Byte::class.javaPrimitiveType -> Exp.getShotValue(key, Byte::class, ExpUtils.default(Byte::class), false)
        Short::class.javaObjectType -> Exp.getShotValue(key, Short::class, ExpUtils.default(Short::class), false)
        Short::class.javaPrimitiveType -> Exp.getShotValue(key, Short::class, ExpUtils.default(Short::class), false)
        // Long.class and long.class share one call. A Java caller passing either receives a boxed
        // Long through the erased T.
        Long::class.javaObjectType -> Exp.getShotValue(key, Long::class, ExpUtils.default(Long::class), false)
        Long::class.javaPrimitiveType -> Exp.getShotValue(key, Long::class, ExpUtils.default(Long::class), false)
        Float::class.javaObjectType -> Exp.getShotValue(key, Float::class, ExpUtils.default(Float::class), false)
        Float::class.javaPrimitiveType -> Exp.getShotValue(key, Float::class, ExpUtils.default(Float::class), false)
        Double::class.javaObjectType -> Exp.getShotValue(key, Double::class, ExpUtils.default(Double::class), false)
        Double::class.javaPrimitiveType -> Exp.getShotValue(key, Double::class, ExpUtils.default(Double::class), false)
        Boolean::class.javaObjectType -> Exp.getShotValue(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        Boolean::class.javaPrimitiveType -> Exp.getShotValue(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        Char::class.javaObjectType -> Exp.getShotValue(key, Char::class, ExpUtils.default(Char::class), false)
        Char::class.javaPrimitiveType -> Exp.getShotValue(key, Char::class, ExpUtils.default(Char::class), false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T

    /**
     * Dispatches to Exp.getValue with the same type table and defaults as the methods above.
     * Because the set is fixed, a new supported type needs both its boxed and primitive branches
     * here, plus an updated error message. Otherwise the missing form from Java falls through to
     * the else branch.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getValue(key: String, clazz: Class<T>) :T = when(clazz) {
        String::class.java -> Exp.getValue(key, String::class, ExpUtils.default(String::class), false)
        java.lang.String::class.java -> Exp.getValue(key, String::class, ExpUtils.default(String::class), false)
        // Worked case: getValue("k", int.class) from Java does not equal Integer.class, so the
        // javaObjectType branch is skipped and this javaPrimitiveType branch matches. Both Int
        // branches build the same Exp.getValue call.
        Int::class.javaObjectType -> Exp.getValue(key, Int::class, ExpUtils.default(Int::class), false)
        Int::class.javaPrimitiveType -> Exp.getValue(key, Int::class, ExpUtils.default(Int::class), false)
        Byte::class.javaObjectType -> Exp.getValue(key, Byte::class, ExpUtils.default(Byte::class), false)
        Byte::class.javaPrimitiveType -> Exp.getValue(key, Byte::class, ExpUtils.default(Byte::class), false)
        Short::class.javaObjectType -> Exp.getValue(key, Short::class, ExpUtils.default(Short::class), false)
        Short::class.javaPrimitiveType -> Exp.getValue(key, Short::class, ExpUtils.default(Short::class), false)
        Long::class.javaObjectType -> Exp.getValue(key, Long::class, ExpUtils.default(Long::class), false)
        Long::class.javaPrimitiveType -> Exp.getValue(key, Long::class, ExpUtils.default(Long::class), false)
        // Float and Double are kept apart: double.class selects Double::class with a Double
        // default and never reaches this Float call.
        Float::class.javaObjectType -> Exp.getValue(key, Float::class, ExpUtils.default(Float::class), false)
        Float::class.javaPrimitiveType -> Exp.getValue(key, Float::class, ExpUtils.default(Float::class), false)
        Double::class.javaObjectType -> Exp.getValue(key, Double::class, ExpUtils.default(Double::class), false)
        Double::class.javaPrimitiveType -> Exp.getValue(key, Double::class, ExpUtils.default(Double::class), false)
        Boolean::class.javaObjectType -> Exp.getValue(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        Boolean::class.javaPrimitiveType -> Exp.getValue(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        Char::class.javaObjectType -> Exp.getValue(key, Char::class, ExpUtils.default(Char::class), false)
        Char::class.javaPrimitiveType -> Exp.getValue(key, Char::class, ExpUtils.default(Char::class), false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T

    /**
     * Forwards to Exp.valueWatch with ExpUtils.default for the matched type and false as the last
     * argument. The value handed back is whatever Exp.valueWatch returns, cast unchecked to T;
     * nothing is stored in this object.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.valueWatch(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> valueWatch(key: String, clazz: Class<T>) :T = when(clazz) {
        String::class.java -> Exp.valueWatch(key, String::class, ExpUtils.default(String::class), false)
        java.lang.String::class.java -> Exp.valueWatch(key, String::class, ExpUtils.default(String::class), false)
        Int::class.javaObjectType -> Exp.valueWatch(key, Int::class, ExpUtils.default(Int::class), false)
        Int::class.javaPrimitiveType -> Exp.valueWatch(key, Int::class, ExpUtils.default(Int::class), false)
        Byte::class.javaObjectType -> Exp.valueWatch(key, Byte::class, ExpUtils.default(Byte::class), false)
        Byte::class.javaPrimitiveType -> Exp.valueWatch(key, Byte::class, ExpUtils.default(Byte::class), false)
        Short::class.javaObjectType -> Exp.valueWatch(key, Short::class, ExpUtils.default(Short::class), false)
        Short::class.javaPrimitiveType -> Exp.valueWatch(key, Short::class, ExpUtils.default(Short::class), false)
        Long::class.javaObjectType -> Exp.valueWatch(key, Long::class, ExpUtils.default(Long::class), false)
        Long::class.javaPrimitiveType -> Exp.valueWatch(key, Long::class, ExpUtils.default(Long::class), false)
        Float::class.javaObjectType -> Exp.valueWatch(key, Float::class, ExpUtils.default(Float::class), false)
        Float::class.javaPrimitiveType -> Exp.valueWatch(key, Float::class, ExpUtils.default(Float::class), false)
        Double::class.javaObjectType -> Exp.valueWatch(key, Double::class, ExpUtils.default(Double::class), false)
        Double::class.javaPrimitiveType -> Exp.valueWatch(key, Double::class, ExpUtils.default(Double::class), false)
        // The Boolean branches mirror the Int ones: Boolean.class and boolean.class both pass
        // Boolean::class and its ExpUtils default.
        Boolean::class.javaObjectType -> Exp.valueWatch(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        Boolean::class.javaPrimitiveType -> Exp.valueWatch(key, Boolean::class, ExpUtils.default(Boolean::class), false)
        Char::class.javaObjectType -> Exp.valueWatch(key, Char::class, ExpUtils.default(Char::class), false)
        Char::class.javaPrimitiveType -> Exp.valueWatch(key, Char::class, ExpUtils.default(Char::class), false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T


    /**
     * @param key 实验key
     * @param clazz 请输入实验的返回类型，方便在java环境下自动反射识别
     * @param default 此处传入期望的默认值
     * @return 返回值对象类型同参数clazz
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getLocalValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getLocalValue(key: String, clazz: Class<T>, default:T) :T = when(clazz) {
        // Only Int and Boolean are accepted, so the default is narrowed only to those two types.
        // A null default from Java fails this cast, as Exp takes a non-null default. If a Java
        // caller passes a default whose runtime type does not match clazz, for
        // example Integer.class with a String default, this cast throws ClassCastException before
        // Exp is reached.
        Int::class.javaObjectType -> Exp.getLocalValue(key, Int::class, default as Int)
        // int.class from Java reaches this branch and the same cast to Int applies. Java boxes an
        // int default to Integer before the call, so getLocalValue("k", int.class, 0) passes the
        // cast and reaches Exp with 0.
        Int::class.javaPrimitiveType -> Exp.getLocalValue(key, Int::class, default as Int)
        Boolean::class.javaObjectType -> Exp.getLocalValue(key, Boolean::class, default as Boolean)
        // boolean.class behaves like Boolean.class: a Java literal true is boxed to Boolean and
        // passes the cast. Any other class falls to the else branch, so the default is never
        // inspected.
        Boolean::class.javaPrimitiveType -> Exp.getLocalValue(key, Boolean::class, default as Boolean)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int]")
    } as T

    /**
     * Dispatches like the no-default getShotValue, but the caller's default replaces
     * ExpUtils.default. The class chooses the branch, and the default must already have the boxed
     * type of that branch.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getShotValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getShotValue(key: String, clazz: Class<T>, default:T) :T = when(clazz) {
        // The default is cast to the Kotlin type chosen by clazz; a null from Java fails the cast,
        // as Exp takes a non-null default. A default whose runtime type differs from clazz, such as
        // Long.class with an Integer default, fails here with ClassCastException and does not
        // convert.
        String::class.java -> Exp.getShotValue(key, String::class, default as String, false)
        java.lang.String::class.java -> Exp.getShotValue(key, String::class, default as String, false)
        // Worked case: getShotValue("k", Integer.class, 5) matches here and Java boxes 5 to
        // Integer. The cast to Int succeeds, and Exp.getShotValue receives Int::class, 5 and
        // false.
        Int::class.javaObjectType -> Exp.getShotValue(key, Int::class, default as Int, false)
        Int::class.javaPrimitiveType -> Exp.getShotValue(key, Int::class, default as Int, false)
        Byte::class.javaObjectType -> Exp.getShotValue(key, Byte::class, default as Byte, false)
        Byte::class.javaPrimitiveType -> Exp.getShotValue(key, Byte::class, default as Byte, false)
        Short::class.javaObjectType -> Exp.getShotValue(key, Short::class, default as Short, false)
        Short::class.javaPrimitiveType -> Exp.getShotValue(key, Short::class, default as Short, false)
        Long::class.javaObjectType -> Exp.getShotValue(key, Long::class, default as Long, false)
        Long::class.javaPrimitiveType -> Exp.getShotValue(key, Long::class, default as Long, false)
        // For Float.class the Java default has to be written as a float, for example 1.5f. A bare
        // 1.5 is a double and cannot box to Float, so such a call does not compile on the Java
        // side.
        Float::class.javaObjectType -> Exp.getShotValue(key, Float::class, default as Float, false)
        Float::class.javaPrimitiveType -> Exp.getShotValue(key, Float::class, default as Float, false)
        Double::class.javaObjectType -> Exp.getShotValue(key, Double::class, default as Double, false)
        Double::class.javaPrimitiveType -> Exp.getShotValue(key, Double::class, default as Double, false)
        Boolean::class.javaObjectType -> Exp.getShotValue(key, Boolean::class, default as Boolean, false)
        Boolean::class.javaPrimitiveType -> Exp.getShotValue(key, Boolean::class, default as Boolean, false)
        // For Character.class the default must be a Character such as 'a'; a one-letter String
        // fails the cast to Char.
        Char::class.javaObjectType -> Exp.getShotValue(key, Char::class, default as Char, false)
        Char::class.javaPrimitiveType -> Exp.getShotValue(key, Char::class, default as Char, false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T

    /**
     * Uses the same dispatch as the no-default getValue, but casts the caller's default to the
     * branch's type instead of calling ExpUtils.default.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getValue(key: String, clazz: Class<T>, default:T) :T = when(clazz) {
        // String.class from Java matches this branch. The default is cast to String, so a null
        // default fails the cast.
        String::class.java -> Exp.getValue(key, String::class, default as String, false)
        java.lang.String::class.java -> Exp.getValue(key, String::class, default as String, false)
        // Integer.class and int.class both cast the default to Int. A Java call getValue("k",
        // int.class, 3) therefore reaches Exp.getValue with Int::class, 3 and false.
        Int::class.javaObjectType -> Exp.getValue(key, Int::class, default as Int, false)
        Int::class.javaPrimitiveType -> Exp.getValue(key, Int::class, default as Int, false)
        Byte::class.javaObjectType -> Exp.getValue(key, Byte::class, default as Byte, false)
        Byte::class.javaPrimitiveType -> Exp.getValue(key, Byte::class, default as Byte, false)
        Short::class.javaObjectType -> Exp.getValue(key, Short::class, default as Short, false)
        Short::class.javaPrimitiveType -> Exp.getValue(key, Short::class, default as Short, false)
        Long::class.javaObjectType -> Exp.getValue(key, Long::class, default as Long, false)
        Long::class.javaPrimitiveType -> Exp.getValue(key, Long::class, default as Long, false)
        Float::class.javaObjectType -> Exp.getValue(key, Float::class, default as Float, false)
        Float::class.javaPrimitiveType -> Exp.getValue(key, Float::class, default as Float, false)
        Double::class.javaObjectType -> Exp.getValue(key, Double::class, default as Double, false)
        Double::class.javaPrimitiveType -> Exp.getValue(key, Double::class, default as Double, false)
        // Boolean.class and boolean.class cast the default to Boolean; a boxed Java Boolean from
        // either true or Boolean.valueOf passes unchanged.
        Boolean::class.javaObjectType -> Exp.getValue(key, Boolean::class, default as Boolean, false)
        Boolean::class.javaPrimitiveType -> Exp.getValue(key, Boolean::class, default as Boolean, false)
        Char::class.javaObjectType -> Exp.getValue(key, Char::class, default as Char, false)
        Char::class.javaPrimitiveType -> Exp.getValue(key, Char::class, default as Char, false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T

    /**
     * This overload takes a caller-supplied default and dispatches to Exp.valueWatch. The cast
     * rules are the same as in getValue: the default must match clazz and not be null.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.valueWatch(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> valueWatch(key: String, clazz: Class<T>, default:T) :T = when(clazz) {
        // Both String branches cast the default to String and call Exp.valueWatch with false last,
        // as the no-default valueWatch does.
        String::class.java -> Exp.valueWatch(key, String::class, default as String, false)
        java.lang.String::class.java -> Exp.valueWatch(key, String::class, default as String, false)
        Int::class.javaObjectType -> Exp.valueWatch(key, Int::class, default as Int, false)
        Int::class.javaPrimitiveType -> Exp.valueWatch(key, Int::class, default as Int, false)
        Byte::class.javaObjectType -> Exp.valueWatch(key, Byte::class, default as Byte, false)
        Byte::class.javaPrimitiveType -> Exp.valueWatch(key, Byte::class, default as Byte, false)
        Short::class.javaObjectType -> Exp.valueWatch(key, Short::class, default as Short, false)
        Short::class.javaPrimitiveType -> Exp.valueWatch(key, Short::class, default as Short, false)
        // For Long.class or long.class the default is cast to Long. A Java long literal such as
        // 10L boxes to Long and passes.
        Long::class.javaObjectType -> Exp.valueWatch(key, Long::class, default as Long, false)
        Long::class.javaPrimitiveType -> Exp.valueWatch(key, Long::class, default as Long, false)
        Float::class.javaObjectType -> Exp.valueWatch(key, Float::class, default as Float, false)
        Float::class.javaPrimitiveType -> Exp.valueWatch(key, Float::class, default as Float, false)
        Double::class.javaObjectType -> Exp.valueWatch(key, Double::class, default as Double, false)
        Double::class.javaPrimitiveType -> Exp.valueWatch(key, Double::class, default as Double, false)
        Boolean::class.javaObjectType -> Exp.valueWatch(key, Boolean::class, default as Boolean, false)
        Boolean::class.javaPrimitiveType -> Exp.valueWatch(key, Boolean::class, default as Boolean, false)
        Char::class.javaObjectType -> Exp.valueWatch(key, Char::class, default as Char, false)
        Char::class.javaPrimitiveType -> Exp.valueWatch(key, Char::class, default as Char, false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T


    /**
     * Unlike the other default-taking overloads, this one casts the default to nullable types, and
     * Exp.getGroupValue accepts a nullable default here. The cast itself therefore lets a null
     * through, while the type table and trailing false are the same as in the no-default
     * getGroupValue.
     */
    @Deprecated(message = "Please call in kotlin, no in java", replaceWith = ReplaceWith("AB.getGroupValue(key : String)", "cn.syvefen.lib.abtest"))
    @JvmStatic
    fun <T : Any> getGroupValue(key: String, clazz: Class<T>, default : T) :T = when(clazz) {
        // A non-null default whose runtime type differs from the branch still fails. For example,
        // String.class with an Integer default throws ClassCastException at this cast.
        String::class.java -> Exp.getGroupValue(key, String::class, default as String?, false)
        java.lang.String::class.java -> Exp.getGroupValue(key, String::class, default as String?, false)
        Int::class.javaObjectType -> Exp.getGroupValue(key, Int::class, default as Int?, false)
        Int::class.javaPrimitiveType -> Exp.getGroupValue(key, Int::class, default as Int?, false)
        Byte::class.javaObjectType -> Exp.getGroupValue(key, Byte::class, default as Byte?, false)
        Byte::class.javaPrimitiveType -> Exp.getGroupValue(key, Byte::class, default as Byte?, false)
        Short::class.javaObjectType -> Exp.getGroupValue(key, Short::class, default as Short?, false)
        Short::class.javaPrimitiveType -> Exp.getGroupValue(key, Short::class, default as Short?, false)
        Long::class.javaObjectType -> Exp.getGroupValue(key, Long::class, default as Long?, false)
        Long::class.javaPrimitiveType -> Exp.getGroupValue(key, Long::class, default as Long?, false)
        Float::class.javaObjectType -> Exp.getGroupValue(key, Float::class, default as Float?, false)
        Float::class.javaPrimitiveType -> Exp.getGroupValue(key, Float::class, default as Float?, false)
        // Worked case: getGroupValue("k", double.class, 0.5) matches the primitive Double branch
        // and Java boxes 0.5 to Double. Exp.getGroupValue then receives Double::class, 0.5 and
        // false.
        Double::class.javaObjectType -> Exp.getGroupValue(key, Double::class, default as Double?, false)
        Double::class.javaPrimitiveType -> Exp.getGroupValue(key, Double::class, default as Double?, false)
        Boolean::class.javaObjectType -> Exp.getGroupValue(key, Boolean::class, default as Boolean?, false)
        Boolean::class.javaPrimitiveType -> Exp.getGroupValue(key, Boolean::class, default as Boolean?, false)
        Char::class.javaObjectType -> Exp.getGroupValue(key, Char::class, default as Char?, false)
        // As in the other methods, the result is cast to T unchecked. A class not in this list,
        // such as Object.class, throws IllegalArgumentException before the default is cast at all.
        Char::class.javaPrimitiveType -> Exp.getGroupValue(key, Char::class, default as Char?, false)
        else -> throw IllegalArgumentException("Only support [Boolean,boolean,Integer,int,Long,long,Float," +
                "float,String,string,Short,short,Byte,byte,Double,double,Char,Character]")
    } as T

}

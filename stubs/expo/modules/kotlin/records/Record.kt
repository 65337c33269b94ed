// Stand-in for Expo's records (expo-modules-core): JS passes plain objects, and a record is filled
// from the object's keys by the names of its @Field fields.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field

fun convertArgument(value: Any?, type: Class<*>): Any? {
  if (value !is Map<*, *> || !Record::class.java.isAssignableFrom(type)) return value
  val record = type.getDeclaredConstructor().newInstance()
  for (field in type.declaredFields) {
    if (field.isAnnotationPresent(Field::class.java) && value.containsKey(field.name)) {
      field.isAccessible = true
      // Sets the raw value unconverted; Expo converts each value to the field's type.
      field.set(record, value[field.name])
    }
  }
  return record
}

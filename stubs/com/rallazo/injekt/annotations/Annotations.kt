// Stand-in for the maker's injekt library (not served): markers read by its code generator, whose
// output (the <Type>_Factory classes) is checked in.
package com.rallazo.injekt.annotations

@Target(AnnotationTarget.CLASS)
annotation class Factory(val scopeName: String = "")

@Target(AnnotationTarget.CLASS)
annotation class Single(val scopeName: String = "")

@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Name(val name: String)

@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Param

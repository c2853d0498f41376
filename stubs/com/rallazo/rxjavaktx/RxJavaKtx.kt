// Stand-in for the maker's rxjavaktx library (not served): factory functions for RxJava 2 types.
package com.rallazo.rxjavaktx

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject as RxBehaviorSubject
import io.reactivex.subjects.PublishSubject as RxPublishSubject

fun <T : Any> BehaviorSubject(): RxBehaviorSubject<T> = RxBehaviorSubject.create()

fun <T : Any> BehaviorSubject(defaultValue: T): RxBehaviorSubject<T> =
    RxBehaviorSubject.createDefault(defaultValue)

fun <T : Any> PublishSubject(): RxPublishSubject<T> = RxPublishSubject.create()

fun <T : Any> observableOf(value: T): Observable<T> = Observable.just(value)

fun <T : Any> singleOf(value: T): Single<T> = Single.just(value)

fun <T : Any> maybeFrom(block: () -> T): Maybe<T> = Maybe.fromCallable(block)

// Stand-in for the maker's injekt dependency-injection library (not served), written from its
// callers: modules of single/factory bindings, components with scope names and dependencies, and
// the checked-in <Type>_Factory classes of @Single/@Factory types, found by name when a type has
// no module binding and bound in the component of their scope.
package com.rallazo.injekt

import kotlin.reflect.KClass

/**
 * Resolves instances by type and optional name: a component looks in its own bindings, then its
 * dependencies in order, and failing that loads the type's <Type>_Factory class by reflection and
 * binds it in the component of its scope, at the end of the first-dependency chain for singles, or
 * in itself for factories. Singles are built once per owning component and cached; factories are
 * built on every get. All components share one lock, and map multibindings merge dependency
 * entries first, so a component's own entries win on equal keys.
 */
typealias Definition<T> = DefinitionContext.(Parameters) -> T
typealias ParametersDefinition = () -> Parameters

interface InjektTrait {
    val component: Component
}

interface BindingFactory<T : Any> {
    fun create(): Binding<T>
}

class Binding<T : Any> private constructor(
    val type: KClass<T>,
    val name: String?,
    val kind: Kind,
    val scopeName: String?,
    val override: Boolean,
    val definition: Definition<T>
) {
    enum class Kind { FACTORY, SINGLE }

    /** Map multibindings (map name to key) that this binding joins. */
    internal val mapEntries = mutableListOf<Pair<String, Any>>()

    internal fun addMapEntry(entry: Pair<String, Any>) {
        mapEntries += entry
    }

    companion object {
        fun <T : Any> create(
            clazz: KClass<T>,
            name: String? = null,
            kind: Kind,
            scopeName: String? = null,
            override: Boolean = false,
            eager: Boolean = false,
            definition: Definition<T>
        ): Binding<T> = Binding(clazz, name, kind, scopeName, override, definition)
    }
}

internal data class Key(val type: Class<*>, val name: String?) {
    constructor(type: KClass<*>, name: String?) : this(type.javaObjectType, name)
}

class Parameters(private vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(index: Int): T = values[index] as T
}

fun parametersOf(vararg values: Any?) = Parameters(*values)

interface Provider<T> {
    fun get(params: ParametersDefinition? = null): T
}

/** The receiver of every definition: it resolves from the component that owns the binding. */
class DefinitionContext internal constructor(override val component: Component) : InjektTrait {
    inline fun <reified T : Any> get(
        name: String? = null,
        noinline params: ParametersDefinition? = null
    ): T = component.get(T::class, name, params)
}

class Module internal constructor() {
    internal val bindings = mutableListOf<Binding<*>>()
    /** Map entries that name an existing binding: map name, map key, bound type. */
    internal val mapReferences = mutableListOf<Triple<String, Any, KClass<*>>>()

    @PublishedApi
    internal fun addMapReference(mapName: String, key: Any, type: KClass<*>) {
        mapReferences += Triple(mapName, key, type)
    }

    @PublishedApi
    internal fun <T : Any> add(binding: Binding<T>): Binding<T> = binding.also { bindings += it }
}

fun module(block: Module.() -> Unit): Module = Module().apply(block)

inline fun <reified T : Any> Module.single(
    name: String? = null,
    override: Boolean = false,
    noinline definition: Definition<T>
): Binding<T> = add(Binding.create(T::class, name, Binding.Kind.SINGLE, null, override, false, definition))

inline fun <reified T : Any> Module.factory(
    name: String? = null,
    override: Boolean = false,
    noinline definition: Definition<T>
): Binding<T> = add(Binding.create(T::class, name, Binding.Kind.FACTORY, null, override, false, definition))

private val lock = Any()

class Component internal constructor(
    private val scopeNames: Set<String>,
    private val dependencies: List<Component>
) {
    private val bindings = HashMap<Key, Binding<*>>()
    private val instances = HashMap<Key, Any>()
    private val maps = HashMap<String, MutableMap<Any, () -> Any>>()
    private val context = DefinitionContext(this)

    fun <T : Any> get(type: KClass<T>, name: String? = null, params: ParametersDefinition? = null): T =
        synchronized(lock) {
            val key = Key(type, name)
            val owner = findOwner(key) ?: bindFromFactory(type, key)
            ?: throw IllegalStateException("No binding found for ${type.java.name} named $name")
            owner.instantiate(key, params)
        }

    inline fun <reified T : Any> get(
        name: String? = null,
        noinline params: ParametersDefinition? = null
    ): T = get(T::class, name, params)

    internal fun load(module: Module) {
        module.bindings.forEach { binding ->
            val key = Key(binding.type, binding.name)
            // Binding a key that is already present fails unless the new binding has override set;
            // an override also drops any cached single for that key.
            check(key !in bindings || binding.override) {
                "${binding.type.java.name} named ${binding.name} is already bound"
            }
            bindings[key] = binding
            instances.remove(key)
            binding.mapEntries.forEach { (mapName, mapKey) ->
                maps.getOrPut(mapName) { LinkedHashMap() }[mapKey] = { get(binding.type, binding.name) }
            }
        }
        module.mapReferences.forEach { (mapName, mapKey, type) ->
            maps.getOrPut(mapName) { LinkedHashMap() }[mapKey] = { get(type) }
        }
    }

    internal fun bindInstance(instance: Any) {
        val key = Key(instance::class, null)
        @Suppress("UNCHECKED_CAST")
        bindings[key] = Binding.create(instance::class as KClass<Any>, null, Binding.Kind.SINGLE) { instance }
        instances[key] = instance
    }

    /** The map multibinding of that name, with this component's entries over its dependencies'. */
    @Suppress("UNCHECKED_CAST")
    internal fun <K : Any, V : Any> getMap(name: String): Map<K, () -> V> {
        val map = LinkedHashMap<Any, () -> Any>()
        dependencies.forEach { map.putAll(it.getMap<Any, Any>(name)) }
        maps[name]?.let { map.putAll(it) }
        return map as Map<K, () -> V>
    }

    private fun findOwner(key: Key): Component? =
        if (key in bindings) this else dependencies.firstNotNullOfOrNull { it.findOwner(key) }

    private fun findScope(scopeName: String): Component? =
        if (scopeName in scopeNames) this else dependencies.firstNotNullOfOrNull { it.findScope(scopeName) }

    private fun root(): Component = dependencies.firstOrNull()?.root() ?: this

    /**
     * Binds a @Single/@Factory type through its generated <Type>_Factory: in the component of its
     * scope, else singles in the root component and factories in this one.
     */
    private fun bindFromFactory(type: KClass<*>, key: Key): Component? {
        if (key.name != null) return null
        val factoryClass = try {
            Class.forName(type.java.name + "_Factory", true, type.java.classLoader)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val constructor = factoryClass.getDeclaredConstructor().apply { isAccessible = true }
        val binding = (constructor.newInstance() as BindingFactory<*>).create()
        val target = when {
            binding.scopeName != null -> findScope(binding.scopeName) ?: throw IllegalStateException(
                "No component with scope ${binding.scopeName} for ${type.java.name}")
            binding.kind == Binding.Kind.SINGLE -> root()
            else -> this
        }
        target.bindings[key] = binding
        return target
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> instantiate(key: Key, params: ParametersDefinition?): T {
        val binding = bindings.getValue(key) as Binding<T>
        fun create() = binding.definition(context, params?.invoke() ?: Parameters())
        return when (binding.kind) {
            Binding.Kind.FACTORY -> create()
            Binding.Kind.SINGLE -> (instances[key] ?: create().also { instances[key] = it }) as T
        }
    }
}

class ComponentBuilder internal constructor() {
    internal val scopeNames = mutableSetOf<String>()
    internal val dependencies = mutableListOf<Component>()
    internal val modules = mutableListOf<Module>()
}

fun component(block: ComponentBuilder.() -> Unit): Component {
    val builder = ComponentBuilder().apply(block)
    return Component(builder.scopeNames, builder.dependencies).apply {
        builder.modules.forEach { load(it) }
    }
}

fun ComponentBuilder.scopeNames(vararg names: String) {
    scopeNames += names
}

fun ComponentBuilder.dependencies(vararg components: Component) {
    dependencies += components
}

fun ComponentBuilder.modules(vararg modules: Module) {
    this.modules += modules
}

fun Component.addInstance(instance: Any) {
    bindInstance(instance)
}

inline fun <reified T : Any> InjektTrait.get(
    name: String? = null,
    noinline params: ParametersDefinition? = null
): T = component.get(T::class, name, params)

inline fun <reified T : Any> InjektTrait.inject(
    name: String? = null,
    noinline params: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { component.get(T::class, name, params) }

inline fun <reified T : Any> DefinitionContext.getProvider(name: String? = null): Provider<T> =
    getProvider(T::class, name)

fun <T : Any> DefinitionContext.getProvider(
    type: KClass<T>,
    name: String? = null,
    params: ParametersDefinition? = null
): Provider<T> {
    val defaultParams = params
    return object : Provider<T> {
        override fun get(params: ParametersDefinition?): T =
            component.get(type, name, params ?: defaultParams)
    }
}

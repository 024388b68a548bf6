package kz.alletia.siriuschat.view.adapter

/**
 * The view adapters share the newui one.
 */
typealias BaseAdapter<T> = kz.alletia.siriuschat.newui.adapter.BaseAdapter<T>

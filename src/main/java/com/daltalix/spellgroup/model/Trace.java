package com.daltalix.spellgroup.model;

/**
 * A shipment step as two delivery screens keep it in an unused list; no code reads its fields, so
 * it holds none.
 */
public class Trace {
}

package me.elrevan.chloride.forge.sodium.api.config.option;

/** A slider's range: values from min to max in steps of step. */
public record SteppedValidator(int min, int max, int step) {}

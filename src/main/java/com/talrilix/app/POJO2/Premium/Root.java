/*
 * Wraps a list of this package's Result items. Lombok generates accessors, equals, hashCode,
 * toString and constructors.
 */
package com.talrilix.app.POJO2.Premium;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Root {
    public ArrayList<Result> result;
}

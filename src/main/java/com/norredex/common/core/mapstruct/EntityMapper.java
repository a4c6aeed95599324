package com.norredex.common.core.mapstruct;

import java.util.List;

/**
 * Conversions between an entity and its DTO and VO, implemented by the MapStruct converters.
 *
 * @param <D> DTO type
 * @param <E> entity type
 * @param <V> VO type
 */
public interface EntityMapper<D, E, V> {

    D toDTO(E entity);

    List<D> toDTO(List<E> entityList);

    V toVO(E entity);

    List<V> toVO(List<E> entityList);

    E toEntity(D dto);

    List<E> toEntity(List<D> dtoList);
}
